package app.graphql;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class RootIdMessage extends GeneratedMessageLite<RootIdMessage, RootIdMessage.Builder> implements MessageLiteOrBuilder {
    private static final RootIdMessage DEFAULT_INSTANCE;
    public static final int NAME_FIELD_NUMBER = 1;
    private static volatile Parser<RootIdMessage> PARSER = null;
    public static final int ROOTIDASSTRING_FIELD_NUMBER = 2;
    private String name_ = "";
    private String rootIdAsString_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<RootIdMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(RootIdMessage.getDefaultInstance());
        }

        public String getName() {
            return instance.getName();
        }

        public Builder setName(String value) {
            copyOnWrite();
            RootIdMessage.setName(instance, value);
            return this;
        }

        public String getRootIdAsString() {
            return instance.getRootIdAsString();
        }

        public Builder setRootIdAsString(String value) {
            copyOnWrite();
            RootIdMessage.setRootIdAsString(instance, value);
            return this;
        }
    }

    static {
        RootIdMessage rootIdMessage = new RootIdMessage();
        DEFAULT_INSTANCE = rootIdMessage;
        GeneratedMessageLite.registerDefaultInstance(RootIdMessage.class, rootIdMessage);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.dynamicMethod(GeneratedMessageLite.MethodToInvoke.NEW_BUILDER);
    }

    public static void setName(RootIdMessage rootIdMessage, String str) {
        rootIdMessage.getClass();
        str.getClass();
        rootIdMessage.name_ = str;
    }

    public static void setRootIdAsString(RootIdMessage rootIdMessage, String str) {
        rootIdMessage.getClass();
        rootIdMessage.rootIdAsString_ = str;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208", new Object[]{"name_", "rootIdAsString_"});
            case 3:
                return new RootIdMessage();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<RootIdMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (RootIdMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static RootIdMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getName() {
        return this.name_;
    }

    public final String getRootIdAsString() {
        return this.rootIdAsString_;
    }
}
