package server;

/**
 * Part of the replacement back end (see XtkServer): syllabus and reference data, courses and series, lists, search, details, collections, comments, follows, schedules, courseware and downloads, classroom sign-in and members.
 */
final class Courses {
    private Courses() {
    }

    static void register(final XtkServer s) {
    }
}
