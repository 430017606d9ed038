// Stand-in for an unidentified library scope type (a3.w) held in two static fields; no members
// are used.
package a3;

public class w {
}
