/*
 * Finds users in the configuration by scanning every property name for a user key and taking the
 * id between the prefix and the last dot. Each id found is read into a User, with its groups split
 * into a set and its skills kept as raw text. findUser reads one id directly. It returns null
 * unless at least one of the two keys is present for that id.
 */
package org.kie.kogito.taskassigning.user.service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import javax.enterprise.context.ApplicationScoped;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;

/**
 * Reads the users from the service's configuration: {@code task-assigning.users.<id>.groups=a,b} and
 * {@code task-assigning.users.<id>.skills=x,y}. The skills go into the user's attributes under
 * {@link #SKILLS_ATTRIBUTE}, as the configured comma separated text.
 */
@ApplicationScoped
public class PropertiesUserServiceConnector implements UserServiceConnector {

    public static final String USERS_PREFIX = "task-assigning.users.";
    public static final String SKILLS_ATTRIBUTE = "skills";
    private static final String GROUPS = ".groups";
    private static final String SKILLS = ".skills";

    @Override
    public List<User> findAllUsers() {
        Config config = ConfigProvider.getConfig();
        // A TreeSet merges an id that has both a groups and a skills key into one entry, and it
        // returns the users sorted by id.
        Set<String> ids = new TreeSet<>();
        for (String name : config.getPropertyNames()) {
            if (name.startsWith(USERS_PREFIX) && (name.endsWith(GROUPS) || name.endsWith(SKILLS))) {
                // For example "task-assigning.users.mary.groups" gives "mary"; because the last
                // dot is used, an id that itself holds dots, such as "a.b", stays whole.
                ids.add(name.substring(USERS_PREFIX.length(), name.lastIndexOf('.')));
            }
        }
        List<User> users = new ArrayList<>();
        for (String id : ids) {
            users.add(readUser(config, id));
        }
        return users;
    }

    @Override
    public User findUser(String id) {
        Config config = ConfigProvider.getConfig();
        // A user counts as known if either key is set, even to an empty value.
        boolean configured = config.getOptionalValue(USERS_PREFIX + id + GROUPS, String.class).isPresent()
                || config.getOptionalValue(USERS_PREFIX + id + SKILLS, String.class).isPresent();
        return configured ? readUser(config, id) : null;
    }

    private static User readUser(Config config, String id) {
        // A missing groups key reads as "" and so gives an empty set of groups.
        Set<String> groups = split(config.getOptionalValue(USERS_PREFIX + id + GROUPS, String.class).orElse(""));
        String skills = config.getOptionalValue(USERS_PREFIX + id + SKILLS, String.class).orElse("");
        // Map.of is immutable, so a caller that changes the attributes must copy them first.
        return new User(id, groups, Map.of(SKILLS_ATTRIBUTE, skills));
    }

    /**
     * Trims each part, drops empty parts and keeps the first occurrence of a duplicate in input
     * order: " a, ,b,a" gives [a, b], and "" gives an empty set.
     */
    public static Set<String> split(String values) {
        return Arrays.stream(values.split(",")).map(String::trim).filter(value -> !value.isEmpty())
                .collect(Collectors.toCollection(LinkedHashSet::new));
    }
}
