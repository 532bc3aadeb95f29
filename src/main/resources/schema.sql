create table EXAMPLE1 (
	EXAMPLE_ID bigint primary key,
	STARTDATE date not null,
	STOPDATE date not null,
	DATA varchar(255),
	IS_DELETED boolean not null,
	CHANGETIME timestamp not null,
	INTVALUE integer
);

create table EXAMPLE2 (
	EXAMPLE2_ID bigint primary key,
	EXAMPLE_ID bigint,
	VALUE1 varchar(255),
	VALUE2 varchar(255),
	VALUE3 varchar(255),
	VALUE4 varchar(255)
);
