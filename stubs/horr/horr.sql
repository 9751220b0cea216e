-- Stand-in for the database of the sales force application that the order import reads
-- (selverio.service.impl.importacaopedidohorr): the plainest PostgreSQL schema of the tables and
-- columns its queries and updates name, nothing more. Runs and tests create a database from it
-- on this machine and point the import's connection attributes at it.
create table "PedidoVenda" ("numPedido" integer, "codRepresentante" integer, "codCliente" integer, "datEmissao" date,
  "datEntrega" date, "codCondicaoPagamento" integer, "codTipoPagamento" integer, "obsPedido" varchar(500),
  "valPedido" numeric(15,2), "valDesconto" numeric(15,2), "perDesconto2" numeric(7,2), "perFrete" numeric(7,2),
  "perComissao" numeric(7,2), "xTipoFrete" varchar(1), "vlrFrete" numeric(15,2), "codTransportadora" integer,
  "numPedidoERP" varchar(20), "numPedidoCompra" varchar(30), "codVisita" integer, "codClone" integer, "situacao" char(1));
create table "PedidoVendaItem" ("numPedido" integer, "codRepresentante" integer, "codVisita" integer, "codClone" integer,
  "numItem" integer, "codProdutoCliente" bigint, "qtdPedida" numeric(15,4), "valUnitario" numeric(15,4),
  "perDesconto1" numeric(7,2), "valPrecoFinal" numeric(15,4), "codReferencia" varchar(30), "codDetalheItem" varchar(30),
  "observacao" varchar(500), "perComissao" numeric(7,2), "perDesconto2" numeric(7,2), "codEmbalagem" varchar(10),
  "qtdEmbalagem" numeric(15,4));
create table "PedidoVendaObservacao" ("numPedido" integer, "codRepresentante" integer, "codVisita" integer, "codClone" integer,
  "descricao" varchar(500));
create table "ClienteIntegracaoLog" ("codLog" integer, "codRepresentante" integer, "codCliente" integer, "codClone" integer,
  "xProcessado" char(1), "xTipo" char(1));
create table "ClienteIntegracao" ("codLog" integer, "codCliente" integer, "razaoSocial" varchar(100), "nomeFantasia" varchar(100),
  "xTipoPessoa" varchar(1), "CNPJ" varchar(20), "IE" varchar(20), "codTipoPagamento" integer, "codCondicaoPagamento" integer,
  "codAtividade" integer, "codAssociacao" integer, "obsFinanceiro" varchar(500), "codCategoria" integer, "codSuframa" varchar(20),
  "codTransportadora" integer);
create table "ClienteEnderecoIntegracao" ("codLog" integer, "codCliente" integer, "logradouro" varchar(100), "numero" varchar(10),
  "bairro" varchar(60), "cep" varchar(10), "fone" varchar(20), "referencia" varchar(100), "cidade" varchar(60), "UF" varchar(2));
create table "Cidade" ("codIBGE" integer, "nomCidade" varchar(60), "uf" varchar(2));
create table "ClienteEmailIntegracao" ("codLog" integer, "codCliente" integer, "xTipo" varchar(1), "email" varchar(100));
create table "ClienteSocioIntegracao" ("codLog" integer, "codCliente" integer, "CPF" varchar(14), "nome" varchar(100));
create table "ClienteReferenciaComercialIntegracao" ("codLog" integer, "codCliente" integer, "nomeRefComercial" varchar(100),
  "foneRefComercial" varchar(20));
