/*
 * Plain data record that adds a name, a length and a recent flag to PhotoBase.
 */
package skyline.cyclones.customer.vo;

public class Dir extends PhotoBase {
		public String name;
		public int length;
		public boolean isRecent;
	}
