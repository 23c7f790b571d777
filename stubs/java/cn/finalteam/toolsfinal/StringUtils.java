/** Stand-in for ToolsFinal's StringUtils (not served by any registry): isEmpty only. */
package cn.finalteam.toolsfinal;

public class StringUtils {

    /** True for null or "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
