/*
 * Saves a name, a birth year and a gender; the year may be null.
 */
package unnamed;

public interface ProfileUpdater {
    void update(String name, Integer birthday, Integer gender);
}
