/*
 * Maps each setting to its string key; spellings differ by key (snake_case, camelCase, capitalised
 * "Email"), so never derive a key from the constant name.
 */
package co.seldarel.squadr.units

enum class SettingKey(val value: String) {

    FIRSTNAME("first_name"),
    LASTNAME("last_name"),
    GENDER("gender"),
    INFO("information"),

    COUNTRY("country"),
    CATEGORY("category"),
    ENTITY("entity"),
    LANGUAGE("language"),

    UNIT("unitSystem"),
    SPEEDSTYLE("speedStyle"),
    SPEECH("speechOn"),

    SQUADNAME("squad_name"),

    EMAIL("Email"),
    PASSWORD("password");
}
