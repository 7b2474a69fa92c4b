// Stands in for the host's base of a bank version's settings, with the bank-level connection items.
package kd.ebg.receipt.common.framework.properties;

import java.util.ArrayList;
import java.util.List;

public abstract class BankPropertyConfig {
    public abstract List<PropertyConfigItem> getAllPropertyConfigItems();

    public abstract String getBankVersionID();

    public List<PropertyConfigItem> getBankAddtionalPropertyConfigItems() {
        List<PropertyConfigItem> items = new ArrayList<>();
        items.add(new PropertyConfigItem("ip", "front-end IP"));
        items.add(new PropertyConfigItem("exchangePort", "front-end port"));
        return items;
    }
}
