// Stands in for the GraphQL engine of the app's BFF server (SDEnvironment.bffUrl): it parses the operation
// document the app sends and answers exactly the fields it selects (aliases, arguments, inline fragments,
// __typename) from the objects that the stand-in's store hands it.
package stubs.server

/** A GraphQL error as the app reads it: every error carries an extensions object. */
class GqlError(message: String, val extensions: Map<String, Any?>) : RuntimeException(message)

/** An object of the schema: its __typename, the interfaces it implements and its fields. A field's value may
 *  be a plain value, a list, another Obj, a [Computed] (computed when selected) or an [Args] (a field with arguments). */
class Obj(val type: String, val fields: Map<String, Any?>, val interfaces: List<String> = emptyList())

class Computed(val get: () -> Any?)

class Args(val resolve: (Map<String, Any?>) -> Any?)

sealed class Selection
class Field(val alias: String?, val name: String, val args: Map<String, Any?>, val selections: List<Selection>?) : Selection()
class InlineFragment(val typeCondition: String?, val selections: List<Selection>) : Selection()
class FragmentSpread(val name: String) : Selection()

class Operation(val kind: String, val name: String?, val selections: List<Selection>)

/** An argument value that names a variable; replaced by the variable's value when the field is resolved. */
class VariableRef(val name: String)

class Document(val operations: List<Operation>, val fragments: Map<String, InlineFragment>)

/** Parses a GraphQL document (operations and fragment definitions). */
class Parser(private val text: String) {
    private var pos = 0
    private var token: String? = null
    private var tokenIsString = false

    init { next() }

    fun parseDocument(): Document {
        val operations = mutableListOf<Operation>()
        val fragments = mutableMapOf<String, InlineFragment>()
        while (token != null) {
            when (token) {
                "{" -> operations += Operation("query", null, selectionSet())
                "query", "mutation", "subscription" -> {
                    val kind = take()
                    val name = if (token != "(" && token != "{" && token != "@") take() else null
                    // Variable definitions are skipped, so their declared types and default values
                    // have no effect. A variable the request leaves out resolves to null in
                    // argument(), where GraphQL would use the declared default.
                    if (token == "(") skipBalanced("(", ")")
                    directives()
                    operations += Operation(kind, name, selectionSet())
                }
                "fragment" -> {
                    take()
                    val name = take()
                    expect("on")
                    val type = take()
                    directives()
                    fragments[name] = InlineFragment(type, selectionSet())
                }
                else -> throw syntax("unexpected '$token'")
            }
        }
        return Document(operations, fragments)
    }

    private fun selectionSet(): List<Selection> {
        expect("{")
        val selections = mutableListOf<Selection>()
        while (token != "}") {
            if (token == null) throw syntax("unexpected end of document")
            if (token == "...") {
                take()
                if (token == "on") {
                    take()
                    val type = take()
                    directives()
                    selections += InlineFragment(type, selectionSet())
                } else if (token == "{" || token == "@") {
                    directives()
                    selections += InlineFragment(null, selectionSet())
                } else {
                    selections += FragmentSpread(take())
                    directives()
                }
                continue
            }
            var name = take()
            var alias: String? = null
            if (token == ":") {
                take()
                alias = name
                name = take()
            }
            val args = linkedMapOf<String, Any?>()
            if (token == "(") {
                take()
                while (token != ")") {
                    val argName = take()
                    expect(":")
                    args[argName] = value()
                }
                take()
            }
            directives()
            val sub = if (token == "{") selectionSet() else null
            selections += Field(alias, name, args, sub)
        }
        take()
        return selections
    }

    private fun directives() {
        while (token == "@") {
            take(); take()
            if (token == "(") skipBalanced("(", ")")
        }
    }

    private fun value(): Any? {
        if (tokenIsString) return take()
        return when (val t = take()) {
            "$" -> VariableRef(take())
            "[" -> mutableListOf<Any?>().also { list -> while (token != "]") list += value(); take() }
            "{" -> linkedMapOf<String, Any?>().also { map ->
                while (token != "}") { val k = take(); expect(":"); map[k] = value() }
                take()
            }
            "true" -> true
            "false" -> false
            "null" -> null
            else -> t.toLongOrNull() ?: t.toDoubleOrNull() ?: t // a number, or an enum value as its name
        }
    }

    private fun skipBalanced(open: String, close: String) {
        var depth = 0
        do {
            if (token == null) throw syntax("unbalanced '$open'")
            if (!tokenIsString && token == open) depth++
            if (!tokenIsString && token == close) depth--
            take()
        } while (depth > 0)
    }

    private fun expect(t: String) {
        if (token != t || tokenIsString) throw syntax("expected '$t' but found '${token ?: "end"}'")
        take()
    }

    private fun take(): String {
        val t = token ?: throw syntax("unexpected end of document")
        next()
        return t
    }

    private fun syntax(message: String) =
        GqlError("Syntax Error: $message", mapOf("code" to "GRAPHQL_PARSE_FAILED"))

    private fun next() {
        tokenIsString = false
        while (pos < text.length) {
            val c = text[pos]
            if (c.isWhitespace() || c == ',' || c == '\uFEFF') pos++
            else if (c == '#') { while (pos < text.length && text[pos] != '\n') pos++ }
            else break
        }
        if (pos >= text.length) { token = null; return }
        val c = text[pos]
        when {
            text.startsWith("...", pos) -> { token = "..."; pos += 3 }
            // Only ordinary quoted strings are handled. A triple-quoted block string, which
            // GraphQL allows, is read here as a run of separate ordinary strings, starting with an
            // empty one.
            c == '"' -> {
                val sb = StringBuilder()
                pos++
                while (pos < text.length && text[pos] != '"') {
                    if (text[pos] == '\\' && pos + 1 < text.length) {
                        pos++
                        when (val e = text[pos]) {
                            'n' -> sb.append('\n'); 't' -> sb.append('\t'); 'r' -> sb.append('\r')
                            'b' -> sb.append('\b'); 'f' -> sb.append('\u000C')
                            'u' -> { sb.append(text.substring(pos + 1, pos + 5).toInt(16).toChar()); pos += 4 }
                            else -> sb.append(e)
                        }
                    } else sb.append(text[pos])
                    pos++
                }
                pos++
                token = sb.toString()
                tokenIsString = true
            }
            c.isLetter() || c == '_' -> {
                val start = pos
                while (pos < text.length && (text[pos].isLetterOrDigit() || text[pos] == '_')) pos++
                token = text.substring(start, pos)
            }
            c.isDigit() || c == '-' -> {
                val start = pos
                pos++
                while (pos < text.length && (text[pos].isDigit() || text[pos] in ".eE+-")) pos++
                token = text.substring(start, pos)
            }
            else -> { token = c.toString(); pos++ }
        }
    }
}

/** Answers a parsed operation against a root object: each selected field, under its alias, and nothing else. */
class Executor(private val document: Document, private val variables: Map<String, Any?>) {

    fun execute(root: Obj, operation: Operation): Map<String, Any?> =
        LinkedHashMap<String, Any?>().also { collect(root, operation.selections, it) }

    /**
     * Fields are checked only against objects actually reached. A GraphQL server validates the
     * whole document against its schema before it runs. Here a wrong field name under a branch
     * that resolves to null or to an empty list goes unreported.
     */
    private fun collect(obj: Obj, selections: List<Selection>, out: MutableMap<String, Any?>) {
        for (selection in selections) {
            when (selection) {
                is Field -> {
                    val key = selection.alias ?: selection.name
                    val value = if (selection.name == "__typename") obj.type else {
                        if (!obj.fields.containsKey(selection.name)) throw GqlError(
                            "Cannot query field \"${selection.name}\" on type \"${obj.type}\".",
                            mapOf("code" to "GRAPHQL_VALIDATION_FAILED"))
                        val raw = obj.fields[selection.name]
                        val resolved = if (raw is Args) raw.resolve(selection.args.mapValues { argument(it.value) }) else raw
                        answer(resolved, selection.selections)
                    }
                    val previous = out[key]
                    @Suppress("UNCHECKED_CAST")
                    if (previous is MutableMap<*, *> && value is Map<*, *>) merge(previous as MutableMap<String, Any?>, value)
                    else out[key] = value
                }
                is InlineFragment -> if (matches(obj, selection.typeCondition)) collect(obj, selection.selections, out)
                is FragmentSpread -> {
                    val fragment = document.fragments[selection.name] ?: throw GqlError(
                        "Unknown fragment \"${selection.name}\".", mapOf("code" to "GRAPHQL_VALIDATION_FAILED"))
                    if (matches(obj, fragment.typeCondition)) collect(obj, fragment.selections, out)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun merge(into: MutableMap<String, Any?>, from: Map<*, *>) {
        for ((k, v) in from) {
            val previous = into[k as String]
            if (previous is MutableMap<*, *> && v is Map<*, *>) merge(previous as MutableMap<String, Any?>, v) else into[k] = v
        }
    }

    private fun matches(obj: Obj, typeCondition: String?) =
        typeCondition == null || typeCondition == obj.type || typeCondition in obj.interfaces

    /**
     * A plain value that comes with a subselection is returned as it is and the selection is
     * ignored, where GraphQL rejects a selection on a field of scalar type.
     */
    private fun answer(value: Any?, selections: List<Selection>?): Any? = when (value) {
        null -> null
        is Computed -> answer(value.get(), selections)
        is Obj -> {
            if (selections == null) throw GqlError("Field of type \"${value.type}\" must have a selection of subfields.",
                mapOf("code" to "GRAPHQL_VALIDATION_FAILED"))
            LinkedHashMap<String, Any?>().also { collect(value, selections, it) }
        }
        is Iterable<*> -> value.map { answer(it, selections) }
        is Enum<*> -> value.name
        else -> value
    }

    private fun argument(value: Any?): Any? = when (value) {
        is VariableRef -> variables[value.name]
        is List<*> -> value.map { argument(it) }
        is Map<*, *> -> value.mapValues { argument(it.value) }
        else -> value
    }
}
