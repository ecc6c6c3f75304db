// Part of the community cloud stand-in: the requests of the welcome screen and sign-in.
package standin.community;

final class StartRoutes {
    private StartRoutes() {
    }

    static void register() {
    }
}
