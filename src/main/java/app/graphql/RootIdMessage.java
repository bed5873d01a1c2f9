package app.graphql;

import app.protobuf.GeneratedMessage;
import app.protobuf.MessageOrBuilder;
import app.protobuf.Parser;
import app.protobuf.RawMessageInfo;

public final class RootIdMessage extends GeneratedMessage<RootIdMessage, RootIdMessage.Builder> implements MessageOrBuilder {
    private static final RootIdMessage DEFAULT_INSTANCE;
    public static final int NAME_FIELD_NUMBER = 1;
    private static volatile Parser<RootIdMessage> PARSER = null;
    public static final int ROOTIDASSTRING_FIELD_NUMBER = 2;
    private String name_ = "";
    private String rootIdAsString_ = "";

    public static final class Builder extends GeneratedMessage.BaseBuilder<RootIdMessage, Builder> implements MessageOrBuilder {
        public Builder() {
            super(RootIdMessage.getDefaultInstance());
        }
    }

    static {
        RootIdMessage rootIdMessage = new RootIdMessage();
        DEFAULT_INSTANCE = rootIdMessage;
        GeneratedMessage.registerDefaultInstance(RootIdMessage.class, rootIdMessage);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.dynamicMethod(GeneratedMessage.MethodToInvoke.NEW_BUILDER);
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
    public final Object dynamicMethod(GeneratedMessage.MethodToInvoke method) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"name_", "rootIdAsString_"});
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
                            parser = new GeneratedMessage.DefaultParser<>(DEFAULT_INSTANCE);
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
