package org.kie.kogito.taskassigning.service.messaging;

import java.util.concurrent.CompletionStage;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.eclipse.microprofile.reactive.messaging.Incoming;
import org.eclipse.microprofile.reactive.messaging.Message;
import org.kie.kogito.taskassigning.service.TaskAssigningService;

/**
 * Hands each user task event to the service, and acknowledges its message once the service has taken it, or
 * negatively when it fails.
 */
@ApplicationScoped
public class ReactiveMessagingEventConsumer {

    /**
     * Incoming channel name, matched by the messaging configuration of this channel.
     */
    public static final String USER_TASK_EVENTS_CHANNEL = "kogito-usertaskinstances-events";

    @Inject
    TaskAssigningService taskAssigningService;

    @Incoming(USER_TASK_EVENTS_CHANNEL)
    public CompletionStage<Void> onUserTaskEvent(Message<UserTaskEvent> message) {
        // handle maps success to ack and failure to nack; thenCompose then waits for that
        // acknowledgement, so the returned stage ends only after it. The service error is not
        // passed on.
        return taskAssigningService.onUserTaskEvent(message.getPayload())
                .handle((result, error) -> error == null ? message.ack() : message.nack(error))
                .thenCompose(acknowledgement -> acknowledgement);
    }
}
