/*
 * Holds one service description with text fields Pid, Name and ServiceVersion, a nested Game and
 * an int serviceType, and moves it to and from a tagged byte stream. The private stream
 * constructor fills fields and sets presence bits 0x1 to 0x10 in bitField0. writeTo and
 * getSerializedSize emit only fields whose bit is set, in field order 1 to 5. isInitialized
 * requires Pid and Name, and also checks Game when one is present. Text fields are stored as a
 * String or a com.google.a.g, and their Bytes getters convert a String once and keep the result.
 */
package cn.elreza.gamepad.server;

import com.google.a.dr;
import com.google.a.du;
import com.google.a.dw;
import com.google.a.dy;
import com.google.a.ee;
import com.google.a.es;
import com.google.a.fa;
import com.google.a.fb;
import com.google.a.fg;
import com.google.a.ge;
import com.google.a.gf;

public final class ServiceInfo extends du implements ServiceInfoOrBuilder
{
	private ServiceInfo(dw<?> builder)
	{
		super(builder);
		this.unknownFields = builder.getUnknownFields();
	}

	private ServiceInfo(boolean noInit)
	{
		// Called only by the static block, which must call initFields afterwards or game and the
		// text fields stay null.
		this.unknownFields = ge.b();
	}

	private static final ServiceInfo defaultInstance;

	public static ServiceInfo getDefaultInstance()
	{
		return defaultInstance;
	}

	public ServiceInfo getDefault()
	{
		return defaultInstance;
	}

	@Override
	public fa getDefaultInstanceForType()
	{
		return getDefault();
	}

	private final ge unknownFields;

	@Override
	public final ge getUnknownFields()
	{
		return this.unknownFields;
	}

	private ServiceInfo(com.google.a.j input, dr extensionRegistry)
			throws es
	{
		// Defaults are set first: game becomes Game.getDefaultInstance() and serviceType 0, so
		// absent fields have values but no presence bit.
		initFields();
		gf unknownFields = ge.a();
		try
		{
			boolean done = false;
			while (!done)
			{
				// Tags are the field number shifted left by three plus the wire type: 26 is field
				// 3 type 2, 32 is field 4 type 0 and 42 is field 5 type 2. A zero tag, or a false
				// return from parseUnknownField, ends the loop.
				int tag = input.a();
				switch (tag)
				{
					case 0:
						done = true;
						break;
					default:
					{
						if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag))
						{
							done = true;
						}
						break;
					}
					case 10:
					{
						// field 1: Pid
						bitField0 |= 0x00000001;
						Pid = input.l();
						break;
					}
					case 18:
					{
						// field 2: Name
						bitField0 |= 0x00000002;
						Name = input.l();
						break;
					}
					case 26:
					{
						// field 3: Game, merged into an already present value
						GameBuilder subBuilder = null;
						// If field 3 arrives twice, the first Game seeds subBuilder and the second
						// is parsed on its own and merged onto it. The result of subBuilder.e() is
						// stored. On a first occurrence the parsed Game is kept directly.
						if (((bitField0 & 0x00000004) == 0x00000004))
						{
							subBuilder = game.toBuilder();
						}
						game = input.a(Game.PARSER, extensionRegistry);
						if (subBuilder != null)
						{
							subBuilder.mergeFrom(game);
							game = subBuilder.e();
						}
						bitField0 |= 0x00000004;
						break;
					}
					case 32:
					{
						// field 4: ServiceType
						bitField0 |= 0x00000008;
						serviceType = input.g();
						break;
					}
					case 42:
					{
						// field 5: ServiceVersion
						bitField0 |= 0x00000010;
						ServiceVersion = input.l();
						break;
					}
				}
			}
		} catch (es e)
		{
			// Both failure paths pass the partly filled message to a; the finally block still
			// fixes unknownFields.
			throw e.a(this);
		} catch (java.io.IOException e)
		{
			throw new es(e.getMessage()).a(this);
		} finally
		{
			this.unknownFields = unknownFields.a();
			makeExtensionsImmutable();
		}
	}

	public static fg<ServiceInfo> PARSER = new ServiceInfoParser();

	@Override
	public fg<ServiceInfo> getParserForType()
	{
		return PARSER;
	}


	/**
	 * Bits are 0x1 Pid, 0x2 Name, 0x4 game, 0x8 serviceType and 0x10 ServiceVersion; the default
	 * instance has none set.
	 */
	int bitField0;

	Object Pid;

	public boolean hasPid()
	{
		return ((bitField0 & 0x00000001) == 0x00000001);
	}

	public com.google.a.g getPidBytes()
	{
		Object ref = Pid;
		if (ref instanceof String)
		{
			com.google.a.g b =
					com.google.a.g.a((String) ref);
			Pid = b;
			return b;
		} else
		{
			return (com.google.a.g) ref;
		}
	}

	Object Name;

	public boolean hasName()
	{
		return ((bitField0 & 0x00000002) == 0x00000002);
	}

	public com.google.a.g getNameBytes()
	{
		Object ref = Name;
		if (ref instanceof String)
		{
			com.google.a.g b =
					com.google.a.g.a((String) ref);
			Name = b;
			return b;
		} else
		{
			return (com.google.a.g) ref;
		}
	}

	/**
	 * On the parsing and default paths this is never null, because initFields stores
	 * Game.getDefaultInstance() before anything is read.
	 */
	Game game;

	public boolean hasGame()
	{
		return ((bitField0 & 0x00000004) == 0x00000004);
	}

	public Game getGame()
	{
		return game;
	}

	int serviceType;

	public boolean hasServiceType()
	{
		return ((bitField0 & 0x00000008) == 0x00000008);
	}

	public int getServiceType()
	{
		return serviceType;
	}

	Object ServiceVersion;

	public boolean hasServiceVersion()
	{
		return ((bitField0 & 0x00000010) == 0x00000010);
	}

	public com.google.a.g getServiceVersionBytes()
	{
		Object ref = ServiceVersion;
		if (ref instanceof String)
		{
			com.google.a.g b =
					com.google.a.g.a((String) ref);
			ServiceVersion = b;
			return b;
		} else
		{
			return (com.google.a.g) ref;
		}
	}

	private void initFields()
	{
		Pid = "";
		Name = "";
		game = Game.getDefaultInstance();
		serviceType = 0;
		ServiceVersion = "";
	}

	private byte memoizedIsInitialized = -1;

	@Override
	public final boolean isInitialized()
	{
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1)
		{
			return isInitialized == 1;
		}

		if (!hasPid())
		{
			memoizedIsInitialized = 0;
			return false;
		}
		if (!hasName())
		{
			memoizedIsInitialized = 0;
			return false;
		}
		// Game is checked only when its presence bit is set, so the default Game placed by
		// initFields is never examined.
		if (hasGame() && !getGame().isInitialized())
		{
			memoizedIsInitialized = 0;
			return false;
		}
		memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public void writeTo(com.google.a.k output)
			throws java.io.IOException
	{
		// Fills memoizedSerializedSize before any bytes are written; the returned value is not
		// used.
		getSerializedSize();
		if (((bitField0 & 0x00000001) == 0x00000001))
		{
			output.a(1, getPidBytes());
		}
		if (((bitField0 & 0x00000002) == 0x00000002))
		{
			output.a(2, getNameBytes());
		}
		if (((bitField0 & 0x00000004) == 0x00000004))
		{
			output.b(3, game);
		}
		if (((bitField0 & 0x00000008) == 0x00000008))
		{
			output.a(4, serviceType);
		}
		if (((bitField0 & 0x00000010) == 0x00000010))
		{
			output.a(5, getServiceVersionBytes());
		}
		getUnknownFields().writeTo(output);
	}

	/**
	 * -1 marks the size as not yet computed. The first call stores the sum of the present fields
	 * and the unknown fields, and nothing here clears it.
	 */
	private int memoizedSerializedSize = -1;

	@Override
	public int getSerializedSize()
	{
		int size = memoizedSerializedSize;
		if (size != -1) return size;

		size = 0;
		if (((bitField0 & 0x00000001) == 0x00000001))
		{
			size += com.google.a.k.c(1, getPidBytes());
		}
		if (((bitField0 & 0x00000002) == 0x00000002))
		{
			size += com.google.a.k.c(2, getNameBytes());
		}
		if (((bitField0 & 0x00000004) == 0x00000004))
		{
			size += com.google.a.k.e(3, game);
		}
		if (((bitField0 & 0x00000008) == 0x00000008))
		{
			size += com.google.a.k.e(4, serviceType);
		}
		if (((bitField0 & 0x00000010) == 0x00000010))
		{
			size += com.google.a.k.c(5, getServiceVersionBytes());
		}
		size += getUnknownFields().getSerializedSize();
		memoizedSerializedSize = size;
		return size;
	}

	@Override
	protected ee internalGetFieldAccessorTable()
	{
		// Depends on serviceInfoFieldAccessors having been set by DescriptorAssigner during
		// GamepadProto's static setup.
		return GamepadProto.serviceInfoFieldAccessors
				.a(ServiceInfo.class, ServiceInfoBuilder.class);
	}

	@Override
	protected Object writeReplace()
			throws java.io.ObjectStreamException
	{
		return super.writeReplace();
	}


	public static ServiceInfoBuilder newBuilder()
	{
		return ServiceInfoBuilder.create();
	}

	public ServiceInfoBuilder newBuilderInstance()
	{
		return newBuilder();
	}

	@Override
	public fb newBuilderForType()
	{
		return newBuilderInstance();
	}

	public static ServiceInfoBuilder newBuilderFrom(ServiceInfo prototype)
	{
		return newBuilder().mergeFrom(prototype);
	}

	@Override
	public ServiceInfoBuilder toBuilder()
	{
		return newBuilderFrom(this);
	}

	@Override
	protected fb newBuilderForType(
			dy parent)
	{
		ServiceInfoBuilder builder = createBuilder(parent);
		return builder;
	}

	protected ServiceInfoBuilder createBuilder(
			dy parent)
	{
		ServiceInfoBuilder builder = new ServiceInfoBuilder(parent);
		return builder;
	}

	static
	{
		// The default instance holds default values with bitField0 at 0, so isInitialized fails at
		// hasPid for it.
		defaultInstance = new ServiceInfo(true);
		defaultInstance.initFields();
	}

}
