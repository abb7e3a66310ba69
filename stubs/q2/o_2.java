package q2;

/** Stand-in for the consent SDK's provider. */
public interface o_2 {
    Object d();
}
