// Stands in for the host's resource manager: answers the given text instead of a localized one.
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String key, String project, Object... args) {
        return text;
    }
}
