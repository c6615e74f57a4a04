package brands

import styles.OperatorStyleProvider

/**
 * The style source of the search results' operator chips (operatorChipUiModelFactory of
 * SearchResultsViewDependencies).
 */
class Seeder(val getOperatorsStyle: OperatorStyleProvider)
