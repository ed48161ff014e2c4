// Stand-in for the obfuscated class c.a_2 of the Gfan payment SDK jar. Utils uses it only as the anchor
// that the SDK's images are loaded beside (a_2.class.getResourceAsStream); none are bundled, so they load as null.
package c;

public class a_2 {
}
