package server;

/**
 * Part of the replacement back end (see XtkServer): orders and payment (which never pays), bookings, VIP, the teacher profile and approval, the wallet, feedback.
 */
final class Orders {
    private Orders() {
    }

    static void register(final XtkServer s) {
    }
}
