/*
 * Callback interface that receives a string once it has been loaded.
 */
package info.fenterel.tasks;

public interface StringLoadCallback {

    void onStringLoaded(String text);
}
