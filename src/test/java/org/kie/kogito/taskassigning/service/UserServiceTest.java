/*
 * Checks the user side of the service. It loads the configured users with their groups and skills,
 * looks up a single user through the delegate with retries, and runs the periodic sync that adds
 * and disables users. The two later tests replace the PropertiesUserServiceConnector bean with
 * QuarkusMock subclasses. QuarkusMock scopes such mocks to the test that installs them, so each
 * test sees the configured users unless it installs its own mock.
 */
package org.kie.kogito.taskassigning.service;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.junit.jupiter.api.Test;
import org.kie.kogito.taskassigning.core.model.User;
import org.kie.kogito.taskassigning.user.service.PropertiesUserServiceConnector;

import io.quarkus.test.junit.QuarkusMock;
import io.quarkus.test.junit.QuarkusTest;

import static org.assertj.core.api.Assertions.assertThat;

@QuarkusTest
class UserServiceTest {

    @Inject
    UserServiceAdapter userServiceAdapter;

    @Inject
    UserServiceConnectorDelegate userServiceConnectorDelegate;

    @Test
    void loadsTheConfiguredUsersWithGroupsAndSkills() throws Exception {
        List<User> users = userServiceAdapter.loadUsersData().toCompletableFuture().get();

        // toMap throws on a repeated id, so the key check below also proves that each configured
        // user appears only once.
        Map<String, User> byId = users.stream().collect(Collectors.toMap(User::getId, user -> user));
        assertThat(byId).containsOnlyKeys("anne", "john", "mary", "poul");
        assertThat(byId.get("mary").getGroups()).containsExactlyInAnyOrder("managers", "hr");
        assertThat(byId.get("mary").getSkills()).containsExactlyInAnyOrder("english", "spanish");
        assertThat(byId.get("anne").getSkills()).containsExactlyInAnyOrder("java", "kafka");
        assertThat(users).allMatch(User::isEnabled);
    }

    @Test
    void findUserRetriesAFailingUserServiceAndAnUnknownIdGivesNoUser() {
        // Runs before any mock is installed, so it uses the configured connector: an unknown id
        // gives null, not an exception.
        assertThat(userServiceConnectorDelegate.findUser("nobody")).isNull();

        AtomicInteger calls = new AtomicInteger();
        // The first two calls throw and the third answers, so the lookup only succeeds if the
        // delegate retries at least twice after a failure.
        QuarkusMock.installMockForType(new PropertiesUserServiceConnector() {
            @Override
            public org.kie.kogito.taskassigning.user.service.User findUser(String id) {
                if (calls.incrementAndGet() <= 2) {
                    throw new IllegalStateException("user service unavailable");
                }
                return new org.kie.kogito.taskassigning.user.service.User(id, Set.of("hr"), Map.of());
            }
        }, PropertiesUserServiceConnector.class);

        assertThat(userServiceConnectorDelegate.findUser("zoe").getGroups()).containsExactly("hr");
        // Exactly three calls, two failures and one success, which shows that the delegate stops
        // calling once a lookup succeeds.
        assertThat(calls).hasValue(3);
    }

    @Test
    void theUsersSyncAddsNewUsersAndDisablesTheOnesNoLongerListed() {
        QuarkusMock.installMockForType(new PropertiesUserServiceConnector() {
            @Override
            public List<org.kie.kogito.taskassigning.user.service.User> findAllUsers() {
                // Starts from the configured users, drops john and adds liz, who is not
                // configured, so one sync should both add and disable a user.
                List<org.kie.kogito.taskassigning.user.service.User> users = super.findAllUsers().stream()
                        .filter(user -> !user.getId().equals("john")).collect(Collectors.toList());
                users.add(new org.kie.kogito.taskassigning.user.service.User("liz", Set.of("hr"), Map.of()));
                return users;
            }
        }, PropertiesUserServiceConnector.class);

        // The sync runs on its own schedule, so the test polls. Boolean.TRUE.equals and
        // Boolean.FALSE.equals also treat a missing entry as not yet synced, instead of failing on
        // unboxing.
        ProcessRuntimeStubResource.await(Duration.ofSeconds(60), () -> {
            Plan plan = Plan.fetch();
            return Boolean.TRUE.equals(plan.userEnabled.get("liz")) && Boolean.FALSE.equals(plan.userEnabled.get("john"));
        });
        // A user who is still listed keeps the enabled state.
        assertThat(Plan.fetch().userEnabled).containsEntry("mary", true);
    }
}
