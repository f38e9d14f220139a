/* Stand-in for the Fragmentation library (me.yokeyword.fragmentation): a fragment that a SupportActivity or SupportFragment can load or start. */
package me.yokeyword.fragmentation;

public interface ISupportFragment {
}
