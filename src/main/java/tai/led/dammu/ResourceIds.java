/*
 * Holds a fixed array of three int resource ids as a public constant.
 */
package tai.led.dammu;

public final class ResourceIds {
    public static final int[] ids = new int[] {2130903470, 2130903473, 2130903679};
}
