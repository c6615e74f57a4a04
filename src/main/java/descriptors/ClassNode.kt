package descriptors

/** A declaration of the descriptor model; [original] is the declaration it was copied or substituted from. */
interface DeclarationNode {
    fun original(): DeclarationNode
}

/** A class declaration: its type constructor names its supertypes. */
interface ClassNode : DeclarationNode {
    fun typeConstructor(): TypeConstructorNode
}

/** A type constructor: the supertypes of its types and the declaration behind it, if any. */
interface TypeConstructorNode {
    fun getSupertypes(): Collection<TypeNode>

    fun declaration(): DeclarationNode?
}

/** A type, built by its type constructor. */
interface TypeNode {
    fun constructorRef(): TypeConstructorNode
}
