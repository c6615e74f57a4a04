/*
 * Loads one brand by uuid through a GraphQL query in the user's language, then drives the view
 * model's display flags from the outcome. The request object provides the API and converts the raw
 * response into Success or Error. A success that contains a brand becomes a BrandItem passed to
 * showBrand. A missing brand or an error hides the progress bar and the brand dialog and shows the
 * error layout.
 */
package app.brand.details

import app.brand.item.BrandItem
import app.images.toUrls
import app.requests.BrandDetailsRequest
import app.result.Error
import app.result.Success
import brand.Brand
import brand.BrandError
import brand.BrandSuccess
import de.braberio.network.entity.order.brands.RemoteBrandResponse

/**
 * Suspends on the network call. The fragment runs it in the view model scope on the view model's
 * dispatcher.
 */
suspend fun BrandDetailsViewModel.BrandDetailsLoader(brandUuid: String) {
        val language = languageSettings.store.language()
        val apiComponents = brandRepository.apiComponents
        val request = BrandDetailsRequest(
            apiComponents.graphqlApi,
            apiComponents.connectionChecker,
            apiComponents.converterFactory,
            apiComponents.errorStringProvider,
            brandUuid,
            language
        )
        // GraphQL query for the brand in the user's language, sent as a single line.
        val query = """
                {
                  brand(uuid: "${request.uuid}", language: "${request.language}") {
                    name
                    uuid
                    type
                    description
                    status
                    colorLight
                    logo {
                      url
                    }
                    images {
                      url
                    }
                  }
                }
            """.lines().joinToString(" ") { it.trim() }
        // Sends the query and lets the request map the call outcome to Success or Error.
        val result = request.toResult(request.api.query(query))

        val parsedResult = when (result) {
            is Success -> {
                // Throws if the success payload is of any other type.
                val remoteBrands = result.data as RemoteBrandResponse
                // A missing data or brand object leaves this null, which is reported as a wrong
                // response format error below.
                val brand = remoteBrands.data?.brand?.let { remoteBrand ->
                    Brand(
                        colorLight = remoteBrand.colorLight,
                        description = remoteBrand.description,
                        images = remoteBrand.images?.toUrls() ?: emptyList<String>(),
                        logo = remoteBrand.logos?.toUrls()?.getOrNull(0),
                        name = remoteBrand.name,
                        status = remoteBrand.status,
                        type = remoteBrand.type,
                        uuid = remoteBrand.uuid
                    )
                }

                if (brand != null) {
                    BrandSuccess(brand)
                } else {
                    val messageFormat = apiComponents.errorStringProvider.getWrongResponseFormatError()
                    BrandError(messageFormat)
                }
            }
            is Error -> {
                // A request error reuses its own message as the brand error text.
                val messageFormat = result.error.message()
                BrandError(messageFormat)
            }
        }

        when (parsedResult) {
            is BrandSuccess -> {
                shouldShowProgressBar.set(false)
                val brandItem = BrandItem(
                    brandColor = parsedResult.brand.colorLight,
                    description = parsedResult.brand.description,
                    images = parsedResult.brand.images.filterIsInstance<String>(),
                    logoUrl = parsedResult.brand.logo,
                    name = parsedResult.brand.name,
                    type = parsedResult.brand.type
                )
                // A brand loaded by id is shown without a back button.
                showBrand(brandItem, false)
            }
            is BrandError -> {
                shouldShowProgressBar.set(false)
                shouldShowErrorLayout.set(true)
                // On any failure the error layout replaces the brand dialog.
                shouldShowBrandDialog.set(false)
            }
        }
    }
