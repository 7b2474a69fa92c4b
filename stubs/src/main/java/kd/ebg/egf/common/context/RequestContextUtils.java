// Stands in for the host's request context: the bank version's base config and its bank parameters.
package kd.ebg.egf.common.context;

import java.util.Map;

import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;

public class RequestContextUtils {
    private static final ThreadLocal<FBEMetaDataTemplate> META_DATA = new ThreadLocal<>();
    private static final ThreadLocal<Map<String, String>> BANK_PARAMETERS = new ThreadLocal<>();

    public static void setRequestContext(FBEMetaDataTemplate metaData, Map<String, String> bankParameters) {
        META_DATA.set(metaData);
        BANK_PARAMETERS.set(bankParameters);
    }

    public static FBEMetaDataTemplate getMetaData() {
        return META_DATA.get();
    }

    public static String getCharset() {
        return META_DATA.get().getCharSet();
    }

    public static String getBankParameterValue(String key) {
        return BANK_PARAMETERS.get().get(key);
    }
}
