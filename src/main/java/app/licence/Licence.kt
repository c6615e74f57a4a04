package app.licence

/** The licence a library listed on the about screen is published under. */
enum class Licence {
    APACHE_LICENSE_2,
    MIT,
    BSD
}
