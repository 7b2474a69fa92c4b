// Stands in for the host's description of one configuration item.
package kd.ebg.receipt.common.framework.properties;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class PropertyConfigItem {
    private final String key;
    private final String name;
}
