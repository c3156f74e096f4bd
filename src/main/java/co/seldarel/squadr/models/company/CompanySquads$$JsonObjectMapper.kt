/*
 * Converts CompanySquads to and from JSON with Jackson's streaming parser and generator. parse
 * walks the object's keys and passes each value to parseField, which hands the nested company
 * object and every squad element to shared Company and Squad mappers. serialize writes only the
 * fields that are non-null. The caller chooses whether the surrounding braces are written.
 */
package co.seldarel.squadr.models.company

import co.seldarel.squadr.models.runner.Squad

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `CompanySquads$$JsonObjectMapper` : JsonMapper<CompanySquads>() {
    companion object {
        /**
         * Both mappers are looked up once, when the companion initializes, and every parse and
         * serialize call reuses them.
         */
        private val SQUAD_MAPPER = LoganSquare.mapperFor(Squad::class.java)
        private val COMPANY_MAPPER = LoganSquare.mapperFor(Company::class.java)
    }

    override fun parse(parser: JsonParser): CompanySquads? {
        val instance = CompanySquads()
        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // brace.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // Anything other than an object, such as JSON null or an array, is skipped whole and
        // yields null rather than an empty CompanySquads.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            // This steps from the key to its value, because parseField expects the parser to be on
            // the value token.
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // For an unknown key whose value is an object or array, this skips that value so the
            // loop resumes at the next key. For scalars and values that were already consumed, it
            // does nothing.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: CompanySquads, fieldName: String?, parser: JsonParser) {
        if ("company".equals(fieldName)) {
            instance.company = COMPANY_MAPPER.parse(parser)
        } else if ("squads".equals(fieldName)) {
            // A squads value that is not an array, such as JSON null, sets squads to null instead
            // of an empty list.
            if (parser.currentToken == JsonToken.START_ARRAY) {
                val lista: MutableList<Squad> = ArrayList()
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element parse leaves the parser on that element's last token, so the
                    // next nextToken lands on the following element or on END_ARRAY.
                    val item = SQUAD_MAPPER.parse(parser)
                    lista.add(item)
                }
                instance.squads = lista
            } else {
                instance.squads = null
            }
        }
    }

    /**
     * Passing false lets a caller write these fields inside an object it has already opened.
     */
    override fun serialize(`object`: CompanySquads, generator: JsonGenerator, writeStartAndEndObject: Boolean) {
        if (writeStartAndEndObject) {
            generator.writeStartObject()
        }
        if (`object`.company != null) {
            generator.writeFieldName("company")
            COMPANY_MAPPER.serialize(`object`.company, generator, true)
        }
        // squads is a var, so it is read once into a local that both the null check and the loop
        // use.
        val lesquads: List<Squad>? = `object`.squads
        if (lesquads != null) {
            generator.writeFieldName("squads")
            generator.writeStartArray()
            for (squad in lesquads) {
                // Null elements are dropped, so [a, null, b] is written as a two-element array.
                if (squad != null) {
                    SQUAD_MAPPER.serialize(squad, generator, true)
                }
            }
            generator.writeEndArray()
        }
        if (writeStartAndEndObject) {
            generator.writeEndObject()
        }
    }
}
