/*
 * Stand-in backend (see Backend): one area of the app's endpoints. Every class in backend/area that implements this,
 * with a public no-argument constructor, is made and registered when the server starts.
 */
package backend;

public interface Area {
    void register(Backend backend);
}
