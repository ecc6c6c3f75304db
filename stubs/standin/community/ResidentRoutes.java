// Part of the community cloud stand-in: the requests of the residents' services screens (bills, repairs, housing, shop, patrols ...).
package standin.community;

final class ResidentRoutes {
    private ResidentRoutes() {
    }

    static void register() {
    }
}
