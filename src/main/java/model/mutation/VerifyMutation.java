package model.mutation;

import com.google.firebase.Timestamp;

/** A mutation that only verifies the document at the given key against the provided
 * precondition.
 * <p>
 * It may only be used inside transactions, so applying it locally or to a remote document
 * fails. */
public final class VerifyMutation extends h_2 {
  /**
   * Local application is never supported; this type exists only to carry a precondition into
   * transactions.
   */
  @Override
  public f a(
      y3.k_2 key, f maybeDoc, Timestamp localWriteTime) {
    zc.b.M("VerifyMutation should only be used in Transactions.");
    // Reached only if the call above returns; throwing null raises a NullPointerException, so no
    // value is ever returned.
    throw null;
  }

  @Override
  public void b(y3.k_2 key, j_2 mutationResult) {
    zc.b.M("VerifyMutation should only be used in Transactions.");
    throw null;
  }

  @Override
  public f d() {
    return null;
  }

  public VerifyMutation(y3.h_2 key, m_2 precondition) {
    super(key, precondition);
  }

  /** Returns true if this mutation is equivalent to the given mutation. */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Exact class match: another mutation type with the same key and precondition never counts as
    // equal.
    if (getClass() != obj.getClass()) {
      return false;
    }
    VerifyMutation that = (VerifyMutation) obj;
    return e(that);
  }

  /** Returns the hash code for this mutation. */
  @Override
  public int hashCode() {
    return f();
  }

  @Override
  public String toString() {
    return "VerifyMutation{" + g() + "}";
  }
}
