// Stands in for the Talsano surveys SDK's URL resolver type (under the name the sources give it), which no
// registry serves. The project's SurveyHelper implements it in its role that joins the survey server's
// base URL with a path and fills in the workspace key (SurveyHelper.buildUrl); nothing calls through it.
package workspace

/** Marks what builds the survey server's URLs for the workspace. */
interface UrlResolver
