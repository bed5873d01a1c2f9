/*
 * Runs Apollo GraphQL queries and mutations for the overview screen and wraps each outcome in a
 * GraphQLResult. Every method takes the same path: it sends the operation through api's Apollo
 * client and awaits it. If the response carries GraphQL errors, it returns Error built from the
 * first one; otherwise it returns Success with the mapped data, which may be null. An
 * ApolloException from transport or parsing goes to commonExceptionHandler with api.context, and
 * any other exception reaches the caller. The class keeps no state beyond api, so calls need no
 * order.
 */
package app.meltator.remote

import app.graphql.CreateCompanyRootMutation
import app.graphql.CreateMachineRootMutation
import app.graphql.CreateProjectRootMutation
import app.graphql.GetDocumentCentersQuery
import app.graphql.GetMachinesQuery
import app.graphql.GetProjectsQuery
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import converters.toProjects
import mappers.toDocumentCenters
import mappers.toMachines
import no.miberio.meltator.model.CreateRootResult
import no.miberio.meltator.model.MeltaTorOverviewItem
import no.miberio.meltator.model.MeltaTorOverviewItemType
import no.miberio.meltator.model.GetMachinesResult
import no.miberio.meltator.model.GetProjectResult
import no.miberio.meltator.model.MibeRioMeltaTor
import no.miberio.meltator.networking.Api
import no.miberio.meltator.networking.DataSourceException
import no.miberio.meltator.networking.GraphQLResult
import no.miberio.meltator.networking.commonExceptionHandler
import app.graphql.type.MachineFilter
import app.graphql.type.ProjectFilter
import app.graphql.type.ProjectStatus

class MeltaTorOverviewRepositoryImpl(private val api: Api) :
    MeltaTorOverviewRepository {

    override suspend fun getMachines(): GraphQLResult<GetMachinesResult?> {
        return try {
            val result = run {
                // Asks only for machines whose inUrkv2 filter is true; Input.optional(true) sends
                // the field explicitly instead of leaving it unset.
                val filterMachines = MachineFilter(inUrkv2 = Input.optional(true))
                api.getApolloClient().query(GetMachinesQuery(filterMachines)).await()
            }

            // GraphQL errors come back inside a normal response, not as exceptions, so they are
            // checked here. Only the first error is passed on and the rest are dropped.
            if (result.hasErrors()) {
                val error = result.errors?.first()
                GraphQLResult.Error(DataSourceException.Server(error))
            } else {
                // Missing data or a null machines field gives Success(null), not an Error, so
                // callers must handle a null payload.
                val machines = result.data?.machines?.toMachines()
                GraphQLResult.Success(machines)
            }
        } catch (e: ApolloException) {
            // Network and parse failures become a GraphQLResult here instead of escaping the
            // suspend call.
            commonExceptionHandler(e, api.context)
        }
    }

    override suspend fun getProjects(): GraphQLResult<GetProjectResult?> {
        return try {
            run {
                // Requests only ongoing and finished projects that belong to the user, with size
                // fixed at 250 and no further paging done here.
                val statuses: List<ProjectStatus> = listOf(ProjectStatus.ONGOING, ProjectStatus.FINISHED)

                val filterProjects = ProjectFilter(
                    statuses = Input.fromNullable(statuses),
                    myProjects = Input.optional(true),
                    size = 250
                )

                api.getApolloClient().query(GetProjectsQuery(filterProjects)).await()
            }.let { apiResult ->
                if (apiResult.hasErrors()) {
                    val error = apiResult.errors?.first()
                    GraphQLResult.Error(DataSourceException.Server(error))
                } else {
                    // The let is not null-safe, so a null projects field still produces
                    // Success(null) instead of an Error.
                    apiResult.data?.projects?.toProjects().let { GraphQLResult.Success(it) }
                }
            }
        } catch (e: ApolloException) {
            commonExceptionHandler(e, api.context)
        }
    }

    override suspend fun getDocumentCenters(): GraphQLResult<List<MibeRioMeltaTor>?> {
        return try {
            run {
                api.getApolloClient().query(GetDocumentCentersQuery()).await()
            }.let { apiResult ->
                if (apiResult.hasErrors()) {
                    val error = apiResult.errors?.first()
                    GraphQLResult.Error(DataSourceException.Server(error))
                } else {
                    // Both the list and its elements may be null, matching
                    // List<MibeRioMeltaTor?>?.
                    val documentCenters = apiResult.data?.meltaTor?.toDocumentCenters()
                    GraphQLResult.Success(documentCenters)
                }
            }
        } catch (e: ApolloException) {
            commonExceptionHandler(e, api.context)
        }
    }

    override suspend fun createMeltaTor(item: MeltaTorOverviewItem): GraphQLResult<CreateRootResult?> {
        return try {
            // Project items go to the project root mutation, and every other item type falls
            // through to the machine root mutation.
            if (item.type == MeltaTorOverviewItemType.Project) {
                run {
                    api.getApolloClient().mutate(CreateProjectRootMutation(item.hashId)).await()
                }.let { apiResult ->
                    if (apiResult.hasErrors()) {
                        val error = apiResult.errors?.first()
                        GraphQLResult.Error(DataSourceException.Server(error))
                    } else {
                        // A null createProjectRootFolderV2 field yields Success(null); otherwise
                        // its meltaTorId and name form the CreateRootResult.
                        val result = with(apiResult.data?.meltaTor?.createProjectRootFolderV2) {
                            this?.let { CreateRootResult(it.meltaTorId, it.name) }
                        }
                        GraphQLResult.Success(result)
                    }
                }
            } else {
                run {
                    api.getApolloClient().mutate(CreateMachineRootMutation(item.hashId)).await()
                }.let { apiResult ->
                    if (apiResult.hasErrors()) {
                        val error = apiResult.errors?.first()
                        GraphQLResult.Error(DataSourceException.Server(error))
                    } else {
                        // This uses the same mapping as the project branch, but reads
                        // createMachineRootFolder.
                        val result = with(apiResult.data?.meltaTor?.createMachineRootFolder) {
                            this?.let { CreateRootResult(it.meltaTorId, it.name) }
                        }
                        GraphQLResult.Success(result)
                    }
                }
            }
        } catch (e: ApolloException) {
            commonExceptionHandler(e, api.context)
        }
    }

    /**
     * Needs no item id and otherwise handles errors and null data exactly as createMeltaTor does.
     */
    override suspend fun createCompanyMeltaTor(): GraphQLResult<CreateRootResult?> {
        return try {
            run {
                api.getApolloClient().mutate(CreateCompanyRootMutation()).await()
            }.let { apiResult ->
                if (apiResult.hasErrors()) {
                    val error = apiResult.errors?.first()
                    GraphQLResult.Error(DataSourceException.Server(error))
                } else {
                    val result =
                        with(apiResult.data?.meltaTor?.createCompanyRootFolder) {
                            // For example, a response whose createCompanyRootFolder is null
                            // returns Success(null), while a filled field returns
                            // Success(CreateRootResult(meltaTorId, name)).
                            this?.let { CreateRootResult(it.meltaTorId, it.name) }
                        }
                    GraphQLResult.Success(result)
                }
            }
        } catch (e: ApolloException) {
            commonExceptionHandler(e, api.context)
        }
    }
}
