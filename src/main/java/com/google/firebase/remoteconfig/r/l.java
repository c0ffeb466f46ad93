package com.google.firebase.remoteconfig.r;

import java.io.IOException;

/**
 * Message with an int (e), a long (f) and a string (g, empty by default). The presence bits in d
 * are 1 for e, 2 for f and 4 for g.
 */
public final class l extends c.a.c.i<l, l.a_2>
        implements m {

    private static final l h;

    private static volatile c.a.c.q<l> i_3;
    private int d;
    private long f;
    private String g = "";
    private int e;

    static {
        l defaultInstance = new l();
        h = defaultInstance;
        defaultInstance.e();
    }

    private l() {
    }

    /**
     * Parser taken from the shared default instance h. j uses it to read each element of its list.
     */
    public static c.a.c.q<l> l() {
        return h.c();
    }

    @Override
    protected final Object a(c.a.c.i.j methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE: {
                return new l();
            }
            case IS_INITIALIZED: {
                return h;
            }
            case MAKE_IMMUTABLE: {
                // There are no list fields, so there is nothing to freeze.
                return null;
            }
            case NEW_BUILDER: {
                return new a_2();
            }
            case VISIT: {
                c.a.c.i.k visitor = (c.a.c.i.k) arg0;
                l other = (l) arg1;
                // Each field merges together with its own presence flag. j() tests e, h() tests f
                // and i() tests g, so the letters do not line up.
                this.e = visitor.a(j(), this.e,
                        other.j(), other.e);
                this.f = visitor.a(h(), this.f,
                        other.h(), other.f);
                this.g = visitor.a(i(), this.g,
                        other.i(), other.g);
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
                            // For this tag and tag 17 the presence bit is set before the value is
                            // read. For tag 26 it is set only after the string read returns.
                            case 8: {
                                this.d |= 1;
                                this.e = input.g();
                                break;
                            }
                            case 17: {
                                this.d |= 2;
                                this.f = input.f();
                                break;
                            }
                            case 26: {
                                String s = input.o();
                                this.d |= 4;
                                this.g = s;
                                break;
                            }
                            default: {
                                if (!a(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (c.a.c.k e) {
                        e.a(this);
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        c.a.c.k exception = new c.a.c.k(e.getMessage());
                        exception.a(this);
                        throw new RuntimeException(exception);
                    }
                }
            }
            // Reached by fall-through after parsing, so MERGE_FROM_STREAM returns h.
            case GET_DEFAULT_INSTANCE: {
                return h;
            }
            case GET_PARSER: {
                if (i_3 == null) {
                    synchronized (l.class) {
                        if (i_3 == null) {
                            i_3 = new c.a.c.i.c_2<l>(
                                    h);
                        }
                    }
                }
                return i_3;
            }
        }
        throw new UnsupportedOperationException();
    }

    /**
     * Tests bit 2, the presence of f.
     */
    public boolean h() {
        return (this.d & 2) == 2;
    }

    /**
     * Tests bit 4, the presence of g.
     */
    public boolean i() {
        return (this.d & 4) == 4;
    }

    /**
     * Tests bit 1, the presence of e.
     */
    public boolean j() {
        return (this.d & 1) == 1;
    }

    public static final class a_2
            extends c.a.c.i.b_2<l, a_2>
            implements m {
        private a_2() {
            super(l.h);
        }

    }
}
