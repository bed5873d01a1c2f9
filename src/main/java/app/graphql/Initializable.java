/*
 * Startup hook for a component; BaseApplication calls it from onCreate.
 */
package app.graphql;

public interface Initializable {
    void initialize();
}
