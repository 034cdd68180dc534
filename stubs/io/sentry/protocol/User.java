// Stand-in for Sentry's protocol User (io.sentry.protocol): who an event belongs to.
package io.sentry.protocol;

public final class User {
    public String id;
    public String username;
    public String email;

    public void setId(String id) { this.id = id; }
    public String getId() { return id; }
    public void setUsername(String username) { this.username = username; }
    public void setEmail(String email) { this.email = email; }

    @Override
    public String toString() { return "User(id=" + id + ")"; }
}
