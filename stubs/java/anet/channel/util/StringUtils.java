/** Stand-in for anet's StringUtils (Alibaba ACCS, not served by any registry): isNotBlank only. */
package anet.channel.util;

public class StringUtils {

    /** False for null, "" or whitespace only. */
    public static boolean isNotBlank(String str) {
        return str != null && str.trim().length() > 0;
    }
}
