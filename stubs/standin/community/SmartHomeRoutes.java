// Part of the community cloud stand-in: the requests of the smart-home screens.
package standin.community;

final class SmartHomeRoutes {
    private SmartHomeRoutes() {
    }

    static void register() {
    }
}
