// Stand-in for the maker's base library stark.common.basic (not served anywhere).
package stark.common.basic.utils;

/** The maker's catalog stays hidden: this stand-in decodes nothing and gives null. */
public class AESUtil {
    public static String decrypt(String data, String key) {
        return null;
    }
}
