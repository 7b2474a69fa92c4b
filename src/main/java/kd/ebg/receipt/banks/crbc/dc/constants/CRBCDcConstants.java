/*
 * Holds the version IDs, transaction codes and page size shared by the CRBC_DC metadata, config
 * and request classes.
 */
package kd.ebg.receipt.banks.crbc.dc.constants;

public interface CRBCDcConstants {
    String BANK_VERSION = "CRBC_DC";
    String SHORT_VERSION = "CRBC";
    /**
     * 回单文件信息拼接字符
     */
    String FILE_SPLIT_CHAR = "_";

    /**
     * 文件回单申请
     */
    String RECEIPT_APPLY_CODE = "200007";
    /**
     * 查询签约账户
     */
    String QUERY_SIGN_ACC_CODE = "200010";
    /**
     * 每页记录数
     */
    int pageSize = 20;
}
