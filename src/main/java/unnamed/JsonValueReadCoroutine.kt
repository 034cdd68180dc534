package unnamed

class JsonValueReadCoroutine(
    val reader: TimeSource,
) : suspend (RecursionScope, Unit) -> JsonNode {

    // picks the reader for the next token; objects are read through the recursion scope
    override suspend fun invoke(scope: RecursionScope, unit: Unit): JsonNode {
        val lexer = reader.lexer as TokenLexer
        val token = lexer.peekNextToken()
        // Only the object branch receives the recursion scope. Values and arrays are read
        // directly.
        if (token == 6.toByte()) return reader.readObject(scope)
        if (token == 0.toByte()) return reader.readValue(false)
        if (token == 1.toByte()) return reader.readValue(true)
        if (token == 8.toByte()) return reader.readArray()
        // Any other token code ends with a lexer failure instead of a node.
        return lexer.fail("Can't begin reading element, unexpected token")
    }
}
