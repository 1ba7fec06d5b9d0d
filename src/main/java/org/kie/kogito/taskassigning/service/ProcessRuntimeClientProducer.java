/*
 * Produces one application-scoped REST client; when the OIDC server URL is set, a request filter
 * adds a bearer token to each call, reusing a cached token until it expires.
 */
package org.kie.kogito.taskassigning.service;

import java.net.URL;
import java.util.Optional;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.inject.Instance;
import javax.enterprise.inject.Produces;
import javax.inject.Inject;
import javax.ws.rs.client.ClientRequestFilter;
import javax.ws.rs.core.HttpHeaders;

import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.eclipse.microprofile.rest.client.RestClientBuilder;

import io.quarkus.oidc.client.OidcClient;
import io.quarkus.oidc.client.Tokens;

/**
 * Builds the client of the process runtime at the configured URL. When the OIDC client is configured, every call
 * carries its access token.
 */
@ApplicationScoped
public class ProcessRuntimeClientProducer {

    @ConfigProperty(name = "task-assigning.process-runtime.url", defaultValue = "http://localhost:8280")
    URL processRuntimeUrl;

    /**
     * Only whether this is set matters: its presence decides if the Authorization header is added.
     */
    @ConfigProperty(name = "quarkus.oidc-client.auth-server-url")
    Optional<String> oidcClientServerUrl;

    @Inject
    Instance<OidcClient> oidcClient;

    /**
     * Cached tokens shared by all calls; volatile so a refresh by one thread is seen by others.
     * Two threads that both find it expired may each fetch tokens, and the last write stays.
     */
    private volatile Tokens tokens;

    @Produces
    @ApplicationScoped
    ProcessRuntimeClient processRuntimeClient() {
        RestClientBuilder builder = RestClientBuilder.newBuilder().baseUrl(processRuntimeUrl);
        if (oidcClientServerUrl.isPresent()) {
            builder.register((ClientRequestFilter) request -> request.getHeaders()
                    .putSingle(HttpHeaders.AUTHORIZATION, "Bearer " + accessToken()));
        }
        return builder.build(ProcessRuntimeClient.class);
    }

    private String accessToken() {
        Tokens current = tokens;
        if (current == null || current.isAccessTokenExpired()) {
            // Blocks the calling thread until the OIDC client returns tokens, with no time limit.
            current = oidcClient.get().getTokens().await().indefinitely();
            tokens = current;
        }
        return current.getAccessToken();
    }
}
