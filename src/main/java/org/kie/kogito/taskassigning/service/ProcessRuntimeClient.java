package org.kie.kogito.taskassigning.service;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.kie.kogito.taskassigning.core.model.Task;

/**
 * The process runtime's user tasks.
 */
@Path("/tasks")
@Produces(MediaType.APPLICATION_JSON)
public interface ProcessRuntimeClient {

    /**
     * Returns at most limit tasks in the given states, starting at offset.
     */
    @GET
    List<Task> findTasks(@QueryParam("state") List<String> states, @QueryParam("offset") int offset, @QueryParam("limit") int limit);

    /**
     * A Ready task becomes Reserved by the user; anything else is refused with 409.
     */
    @POST
    @Path("/{id}/claim")
    void claim(@PathParam("id") String id, @QueryParam("user") String user);
}
