package com.google.firebase.remoteconfig.r;

import c.a.c.q;

import java.io.IOException;
import java.io.InputStream;

/**
 * Message type with three b_2 fields (e, f, g), one f_2 field (h) and a repeated list of l (i_3).
 * The bits of d record which singular fields are set: 1 for e, 2 for f, 4 for g and 8 for h.
 */
public final class j extends c.a.c.i<j, j.a_2>
        implements com.google.firebase.remoteconfig.r.k {

    /**
     * Shared default instance, created once when the class loads. Parsing, new builders and
     * GET_DEFAULT_INSTANCE all start from it.
     */
    private static final j j_3;
    /**
     * Created lazily under the class lock. Because it is volatile, the double-checked read in
     * GET_PARSER only sees a fully built object.
     */
    private static volatile q<j> k;
    private com.google.firebase.remoteconfig.r.b_2 e;
    private c.a.c.j.a_2<l> i_3 = c.a.c.i.g();
    private com.google.firebase.remoteconfig.r.f_2 h;
    private com.google.firebase.remoteconfig.r.b_2 g;

    private int d;
    private com.google.firebase.remoteconfig.r.b_2 f;

    static {
        j defaultInstance = new j();
        j_3 = defaultInstance;
        defaultInstance.e();
    }

    private j() {
    }

    /**
     * Parses a whole j from the stream, starting from the shared default instance.
     */
    public static j a(InputStream stream) {
        return c.a.c.i.a(j_3, stream);
    }

    /**
     * An unset field yields b_2.m() instead of null. h() and i() follow the same rule.
     */
    public com.google.firebase.remoteconfig.r.b_2 j() {
        return e == null ? com.google.firebase.remoteconfig.r.b_2.m() : e;
    }

    public com.google.firebase.remoteconfig.r.b_2 h() {
        return f == null ? com.google.firebase.remoteconfig.r.b_2.m() : f;
    }

    public com.google.firebase.remoteconfig.r.b_2 i() {
        return g == null ? com.google.firebase.remoteconfig.r.b_2.m() : g;
    }

    @Override
    protected final Object a(c.a.c.i.j methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE: {
                return new j();
            }
            case IS_INITIALIZED: {
                return j_3;
            }
            case MAKE_IMMUTABLE: {
                this.i_3.F();
                return null;
            }
            case NEW_BUILDER: {
                return new a_2();
            }
            case VISIT: {
                c.a.c.i.k visitor = (c.a.c.i.k) arg0;
                j other = (j) arg1;
                this.e = visitor.a(this.e, other.e);
                this.f = visitor.a(this.f, other.f);
                this.g = visitor.a(this.g, other.g);
                this.h = visitor.a(this.h, other.h);
                this.i_3 = visitor.a(this.i_3, other.i_3);
                // Presence bits are OR-ed in only for the i_2.a visitor. Any other visitor leaves
                // d untouched.
                if (visitor == c.a.c.i.i_2.a) {
                    this.d |= other.d;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                c.a.c.e_2 input = (c.a.c.e_2) arg0;
                c.a.c.g_2 extensionRegistry = (c.a.c.g_2) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.q();
                        switch (tag) {
                            case 0: {
                                done = true;
                                break;
                            }
                            // If this tag appears again, the new value is merged into the one
                            // already read instead of replacing it; bit 1 of d tells whether one
                            // exists. Tags 18, 26 and 34 do the same with bits 2, 4 and 8.
                            case 10: {
                                c.a.c.i.b_2 subBuilder = null;
                                if ((this.d & 1) == 1) {
                                    subBuilder = (com.google.firebase.remoteconfig.r.b_2.a_2) this.e.b();
                                }
                                this.e = input.a(com.google.firebase.remoteconfig.r.b_2.n(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.b(this.e);
                                    this.e = (com.google.firebase.remoteconfig.r.b_2) subBuilder.b();
                                }
                                this.d |= 1;
                                break;
                            }
                            case 18: {
                                c.a.c.i.b_2 subBuilder = null;
                                if ((this.d & 2) == 2) {
                                    subBuilder = (com.google.firebase.remoteconfig.r.b_2.a_2) this.f.b();
                                }
                                this.f = input.a(com.google.firebase.remoteconfig.r.b_2.n(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.b(this.f);
                                    this.f = (com.google.firebase.remoteconfig.r.b_2) subBuilder.b();
                                }
                                this.d |= 2;
                                break;
                            }
                            case 26: {
                                c.a.c.i.b_2 subBuilder = null;
                                if ((this.d & 4) == 4) {
                                    subBuilder = (com.google.firebase.remoteconfig.r.b_2.a_2) this.g.b();
                                }
                                this.g = input.a(com.google.firebase.remoteconfig.r.b_2.n(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.b(this.g);
                                    this.g = (com.google.firebase.remoteconfig.r.b_2) subBuilder.b();
                                }
                                this.d |= 4;
                                break;
                            }
                            case 34: {
                                c.a.c.i.b_2 subBuilder = null;
                                if ((this.d & 8) == 8) {
                                    subBuilder = (com.google.firebase.remoteconfig.r.f_2.a_2) this.h.b();
                                }
                                this.h = input.a(com.google.firebase.remoteconfig.r.f_2.l(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.b(this.h);
                                    this.h = (com.google.firebase.remoteconfig.r.f_2) subBuilder.b();
                                }
                                this.d |= 8;
                                break;
                            }
                            // Repeated field: each occurrence of tag 42 appends one more l and
                            // never merges into an existing one.
                            case 42: {
                                // Before adding, the list is swapped for c.a.c.i.a(i_3) whenever
                                // H() is false.
                                if (!(this.i_3.H())) {
                                    this.i_3 = c.a.c.i.a(this.i_3);
                                }
                                this.i_3.add(input.a(l.l(),
                                        extensionRegistry));
                                break;
                            }
                            // Any other tag goes to a(tag, input). A false result ends the loop,
                            // just as tag 0 does.
                            default: {
                                if (!a(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (c.a.c.k e) {
                        // Both kinds of failure leave as a RuntimeException. An IOException is
                        // first turned into a c.a.c.k that keeps its message.
                        e.a(this);
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        c.a.c.k exception = new c.a.c.k(e.getMessage());
                        exception.a(this);
                        throw new RuntimeException(exception);
                    }
                }
            }
            // Parsing falls through to here once the loop stops, so MERGE_FROM_STREAM returns the
            // default instance, not this.
            case GET_DEFAULT_INSTANCE: {
                return j_3;
            }
            case GET_PARSER: {
                if (k == null) {
                    synchronized (j.class) {
                        if (k == null) {
                            k = new c.a.c.i.c_2<j>(
                                    j_3);
                        }
                    }
                }
                return k;
            }
        }
        // Any operation not handled above is rejected.
        throw new UnsupportedOperationException();
    }

    public static final class a_2
            extends c.a.c.i.b_2<j, a_2>
            implements com.google.firebase.remoteconfig.r.k {
        private a_2() {
            super(j.j_3);
        }

    }
}
