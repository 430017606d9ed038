// Stand-in for a kotlinx.coroutines channel internal (ib.d) passed beside a channel; no members
// are used.
package ib;

public class d {
}
