/*
 * Callback that receives progress as an int percentage through onProcess.
 */
package iteration;

public interface ProcessListener {

    void onProcess(int percent);

}
