package graphql

/**
 * The "data" object of a GraphQL response; each query's own data class extends it (for example
 * RemoteBrandData), and its response class narrows GraphqlResponse.data to that class.
 */
abstract class GraphqlData
