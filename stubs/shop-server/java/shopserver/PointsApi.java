// Stand-in shop server: endpoints of this area (filled in by the area's helper; see /work/notes/SERVER-API.md).
package shopserver;

public class PointsApi {

    public static void register(ShopServer s) {
    }
}
