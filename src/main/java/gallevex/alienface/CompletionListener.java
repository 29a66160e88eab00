/*
 * Declares a single callback interface whose only method, onComplete, takes no arguments and
 * returns nothing.
 */
package gallevex.alienface;

public interface CompletionListener{
	public void onComplete();
}
