-- Database objects of the mentor database that native SQL of the code calls: procedures,
-- generators, triggers and rows with fixed identifiers. CoreSessionUtil runs this file after it
-- updates the schema; each statement ends with a line holding only "^" and is written to run
-- again without harm (create or alter, sequences created only when absent, update or insert).

-- Finance and accounting

-- Stock and production

-- Own stock movements, one row a grade item that moves stock, signed by SINAL (1 entry, -1
-- exit): own and third-party notes (physical movement, not cancelled, the nature's entry/exit
-- flag 0 entry, 1 exit), fiscal receipts (exits), requisitions (exits), production reports and
-- balance implantations (entries), and transfers between stock centres (an exit from the origin,
-- an entry into the destination). VALOR_UNITARIO is the unit cost of an entry, if known.
create or alter view MOVIMENTO_ESTOQUE (ID_EMPRESA, ID_GRADE_COR, ID_CENTRO_ESTOQUE,
    ID_LOTE_FABRICACAO, DATA_MOVIMENTO, SINAL, QUANTIDADE, VALOR_UNITARIO) as
select n.ID_EMPRESA, g.ID_GRADE_COR, coalesce(i.ID_CENTRO_ESTOQUE, nat.ID_CENTRO_ESTOQUE),
    g.ID_LOTE_FABRICACAO, g.DATA_ENTRADA_SAIDA, iif(nat.ENTRADA_SAIDA = 1, -1, 1), g.QUANTIDADE,
    g.VALOR_CUSTO
from GRADE_ITEM_NOTA_FISCAL_PROPRIA g
join ITEM_NOTA_PROPRIA i on i.ID_ITEM_NOTA_PROPRIA = g.ID_ITEM_NOTA_FISCAL_PROPRIA
join NOTA_PROPRIA n on n.ID_NOTA_PROPRIA = i.ID_NOTA_FISCAL_PROPRIA
join NATUREZA_OPERACAO nat on nat.ID_NATUREZA_OPERACAO = n.ID_NATUREZA_OPERACAO
left join SITUACAO_DOCUMENTO sd on sd.ID_SITUACAO_DOCUMENTO = n.ID_SITUACAO_DOCUMENTO
where g.MOVIMENTACAO_FISICA = 1 and coalesce(sd.CODIGO, '00') not in ('02', '03', '04', '05')
union all
select n.ID_EMPRESA, g.ID_GRADE_COR, coalesce(i.ID_CENTRO_ESTOQUE, nat.ID_CENTRO_ESTOQUE),
    g.ID_LOTE_FABRICACAO, g.DATA_ENTRADA_SAIDA, iif(nat.ENTRADA_SAIDA = 1, -1, 1), g.QUANTIDADE,
    g.VALOR_CUSTO
from GRADE_ITEM_NOTA_TERCEIROS g
join ITEM_NOTA_TERCEIROS i on i.ID_ITEM_NOTA_TERCEIROS = g.ID_ITEM_NOTA_TERCEIROS
join NOTA_TERCEIROS n on n.ID_NOTA_TERCEIROS = i.ID_NOTA_TERCEIROS
join NATUREZA_OPERACAO nat on nat.ID_NATUREZA_OPERACAO = i.ID_NATUREZA_OPERACAO
left join SITUACAO_DOCUMENTO sd on sd.ID_SITUACAO_DOCUMENTO = n.ID_SITUACAO_DOCUMENTO
where g.MOVIMENTACAO_FISICA = 1 and coalesce(sd.CODIGO, '00') not in ('02', '03', '04', '05')
union all
select c.ID_EMPRESA, g.ID_GRADE_COR, null, null, g.DATA_ENTRADA_SAIDA, -1, g.QUANTIDADE, null
from GRADE_ITEM_CUPOM_FISCAL g
join ITEM_CUPOM_FISCAL i on i.ID_ITEM_CUPOM_FISCAL = g.ID_ITEM_CUPOM_FISCAL
join CUPOM_FISCAL c on c.ID_CUPOM_FISCAL = i.ID_CUPOM_FISCAL
where g.MOVIMENTACAO_FISICA = 1 and coalesce(c.CANCELADO, 0) <> 1 and coalesce(i.CANCELADO, 0) <> 1
union all
select r.ID_EMPRESA, g.ID_GRADE_COR, i.ID_CENTRO_ESTOQUE, g.ID_LOTE_FABRICACAO,
    coalesce(g.DATA_MOVIMENTACAO, r.DATA_REQUISICAO), -1, g.QUANTIDADE, null
from GRADE_ITEM_REQUISICAO g
join ITEM_REQUISICAO i on i.ID_ITEM_REQUISICAO = g.ID_ITEM_REQUISICAO
join REQUISICAO r on r.ID_REQUISICAO = i.ID_REQUISICAO
union all
select c.ID_EMPRESA, g.ID_GRADE_COR, i.ID_CENTRO_ESTOQUE, null, c.DATA_ENTRADA_SAIDA, 1,
    g.QUANTIDADE, g.VALOR_UNITARIO
from GRADE_ITEM_COMUNICADO_PRODUCAO g
join ITEM_COMUNICADO_PRODUCAO i on i.ID_ITEM_COMUNICADO_PRODUCAO = g.ID_ITEM_COMUNICADO_PRODUCAO
join COMUNICADO_PRODUCAO c on c.ID_COMUNICADO_PRODUCAO = i.ID_COMUNICADO_PRODUCAO
union all
select s.ID_EMPRESA, g.ID_GRADE_COR, i.ID_CENTRO_ESTOQUE, g.ID_LOTE_FABRICACAO,
    coalesce(g.DATA_MOVIMENTACAO, s.DATA_ENTRADA_SAIDA), 1, g.QUANTIDADE, g.VALOR_UNITARIO
from GRADE_ITEM_IMP_SALDO g
join ITEM_IMPLANTA_SALDO i on i.ID_ITEM_IMPLANTA_SALDO = g.ID_ITEM_IMPLANTA_SALDO
join IMPLANTACAO_SALDOS s on s.ID_IMPLANTACAO_SALDOS = i.ID_IMPLANTACAO_SALDOS
union all
select t.ID_EMPRESA, g.ID_GRADE_COR, coalesce(i.ID_ORIGEM, t.ID_ORIGEM), g.ID_LOTE_FABRICACAO,
    coalesce(g.DATA_TRANSFERENCIA, t.DATA_TRANSFERENCIA), -1, g.QUANTIDADE, null
from GRADE_ITEM_TRANSF_CENTRO_EST g
join ITEM_TRANSF_CENTRO_ESTOQUE i on i.ID_ITEM_TRANSF_CENTRO_ESTOQUE = g.ID_ITEM_TRANSF_CENTRO_EST
join TRANSFERENCIA_CENTRO_ESTOQUE t on t.ID_TRANSFERENCIA_CENTRO_ESTOQUE = i.ID_TRANSF_CENTRO_ESTOQUE
union all
select t.ID_EMPRESA, g.ID_GRADE_COR, coalesce(i.ID_DESTINO, t.ID_DESTINO), g.ID_LOTE_FABRICACAO,
    coalesce(g.DATA_TRANSFERENCIA, t.DATA_TRANSFERENCIA), 1, g.QUANTIDADE, null
from GRADE_ITEM_TRANSF_CENTRO_EST g
join ITEM_TRANSF_CENTRO_ESTOQUE i on i.ID_ITEM_TRANSF_CENTRO_ESTOQUE = g.ID_ITEM_TRANSF_CENTRO_EST
join TRANSFERENCIA_CENTRO_ESTOQUE t on t.ID_TRANSFERENCIA_CENTRO_ESTOQUE = i.ID_TRANSF_CENTRO_ESTOQUE
^

-- Own stock balance at DATA_POSICAO (today when null) from the movements up to that day, one
-- row a product (TIPO_SALDO_IN 1), grade (2), grade and stock centre (3) or grade, centre and
-- lot (4), among the movements the ranges, lot, availability (the centre's TIPO_CENTRO_ESTOQUE;
-- null or 9 all), stock type (the centre's TIPO_EST_PROPRIO_TERCEIROS, 1 without a centre; null
-- all) and partner keep; a null end leaves its side of a range open, a product without a
-- species, sub-species, location or maker counts as 0. TIPO_SALDO_QTD 2 keeps positive balances
-- only. Quantity and value are both given whatever TIPO_CARREGAMENTO asks. The average price is
-- the moving average of the product in the company (and stock type) up to the day: entries at
-- their unit cost (at the average when it is missing), exits at the average; the previous
-- balance is the one before the day, valued at the average of the day before.
create or alter procedure SALDO_PRODUTO_DETALHADO (
    TIPO_INICIAL integer, TIPO_FINAL integer,
    ID_PRODUTO_INICIAL bigint, ID_PRODUTO_FINAL bigint,
    DATA_POSICAO date,
    ID_GRADE_COR_INICIAL bigint, ID_GRADE_COR_FINAL bigint,
    ID_ESPECIE_INICIAL bigint, ID_ESPECIE_FINAL bigint,
    ID_SUB_ESPECIE_INICIAL bigint, ID_SUB_ESPECIE_FINAL bigint,
    ID_LOCALIZACAO_INICIAL bigint, ID_LOCALIZACAO_FINAL bigint,
    ID_FABRICANTE_INICIAL bigint, ID_FABRICANTE_FINAL bigint,
    ID_EMPRESA_INICIAL bigint, ID_EMPRESA_FINAL bigint,
    ID_CENTRO_INICIAL bigint, ID_CENTRO_FINAL bigint,
    ID_LOTE bigint,
    TIPO_SALDO_IN integer, TIPO_SALDO_QTD integer, TIPO_CARREGAMENTO integer,
    TIPO_DISPONIBILIDADE smallint, TIPO_ESTOQUE smallint, ID_PARCEIRO bigint)
returns (
    ID_EMPRESA integer, DATA_SALDO date, ID_PRODUTO integer, ID_GRADE_COR integer,
    ID_C_ESTOQUE integer, ID_LOTE_FABRICACAO integer, DATA_FABRICACAO date,
    SALDO_QTD double precision, SALDO_VALOR double precision, VALOR_PRECO_MEDIO double precision,
    QTD_ENTRADA_DIA double precision, QTD_SAIDA_DIA double precision,
    SALDO_QTD_ANTERIOR double precision, SALDO_VALOR_ANTERIOR double precision)
as
declare variable NIVEL integer;
declare variable EMP_MEDIO integer;
declare variable PROD_MEDIO integer;
declare variable MEDIO double precision;
declare variable MEDIO_ANTERIOR double precision;
declare variable QTD_ACUM double precision;
declare variable VALOR_ACUM double precision;
declare variable D date;
declare variable S integer;
declare variable Q double precision;
declare variable V double precision;
begin
  DATA_SALDO = coalesce(DATA_POSICAO, current_date);
  NIVEL = coalesce(TIPO_SALDO_IN, 1);
  for select x.EMP, x.PROD, x.GRADE, x.CENTRO, x.LOTE,
        sum(iif(x.DATA_MOVIMENTO < :DATA_SALDO, x.SINAL * x.QUANTIDADE, 0)),
        sum(iif(x.DATA_MOVIMENTO = :DATA_SALDO and x.SINAL > 0, x.QUANTIDADE, 0)),
        sum(iif(x.DATA_MOVIMENTO = :DATA_SALDO and x.SINAL < 0, x.QUANTIDADE, 0))
      from (select m.ID_EMPRESA EMP, pg.ID_PRODUTO PROD,
              iif(:NIVEL >= 2, m.ID_GRADE_COR, null) GRADE,
              iif(:NIVEL >= 3, m.ID_CENTRO_ESTOQUE, null) CENTRO,
              iif(:NIVEL >= 4, m.ID_LOTE_FABRICACAO, null) LOTE,
              m.DATA_MOVIMENTO, m.SINAL, coalesce(m.QUANTIDADE, 0) QUANTIDADE
            from MOVIMENTO_ESTOQUE m
            join GRADE_COR gc on gc.ID_GRADE_COR = m.ID_GRADE_COR
            join PRODUTO_GRADE pg on pg.ID_PRODUTO_GRADE = gc.ID_PRODUTO_GRADE
            join PRODUTO p on p.ID_PRODUTO = pg.ID_PRODUTO
            left join CENTRO_ESTOQUE c on c.ID_CENTRO_ESTOQUE = m.ID_CENTRO_ESTOQUE
            where m.DATA_MOVIMENTO <= :DATA_SALDO
              and (:ID_EMPRESA_INICIAL is null or m.ID_EMPRESA >= :ID_EMPRESA_INICIAL)
              and (:ID_EMPRESA_FINAL is null or m.ID_EMPRESA <= :ID_EMPRESA_FINAL)
              and (:ID_PRODUTO_INICIAL is null or pg.ID_PRODUTO >= :ID_PRODUTO_INICIAL)
              and (:ID_PRODUTO_FINAL is null or pg.ID_PRODUTO <= :ID_PRODUTO_FINAL)
              and (:ID_GRADE_COR_INICIAL is null or m.ID_GRADE_COR >= :ID_GRADE_COR_INICIAL)
              and (:ID_GRADE_COR_FINAL is null or m.ID_GRADE_COR <= :ID_GRADE_COR_FINAL)
              and (:TIPO_INICIAL is null or p.ENTRADA_SAIDA >= :TIPO_INICIAL)
              and (:TIPO_FINAL is null or p.ENTRADA_SAIDA <= :TIPO_FINAL)
              and (:ID_ESPECIE_INICIAL is null or coalesce(p.ID_ESPECIE, 0) >= :ID_ESPECIE_INICIAL)
              and (:ID_ESPECIE_FINAL is null or coalesce(p.ID_ESPECIE, 0) <= :ID_ESPECIE_FINAL)
              and (:ID_SUB_ESPECIE_INICIAL is null or coalesce(p.ID_SUB_ESPECIE, 0) >= :ID_SUB_ESPECIE_INICIAL)
              and (:ID_SUB_ESPECIE_FINAL is null or coalesce(p.ID_SUB_ESPECIE, 0) <= :ID_SUB_ESPECIE_FINAL)
              and (:ID_LOCALIZACAO_INICIAL is null or coalesce(p.ID_LOCALIZACAO, 0) >= :ID_LOCALIZACAO_INICIAL)
              and (:ID_LOCALIZACAO_FINAL is null or coalesce(p.ID_LOCALIZACAO, 0) <= :ID_LOCALIZACAO_FINAL)
              and (:ID_FABRICANTE_INICIAL is null or coalesce(p.ID_FABRICANTE, 0) >= :ID_FABRICANTE_INICIAL)
              and (:ID_FABRICANTE_FINAL is null or coalesce(p.ID_FABRICANTE, 0) <= :ID_FABRICANTE_FINAL)
              and (:ID_CENTRO_INICIAL is null or m.ID_CENTRO_ESTOQUE >= :ID_CENTRO_INICIAL)
              and (:ID_CENTRO_FINAL is null or m.ID_CENTRO_ESTOQUE <= :ID_CENTRO_FINAL)
              and (:ID_LOTE is null or m.ID_LOTE_FABRICACAO = :ID_LOTE)
              and (:TIPO_DISPONIBILIDADE is null or :TIPO_DISPONIBILIDADE = 9
                   or coalesce(c.TIPO_CENTRO_ESTOQUE, 0) = :TIPO_DISPONIBILIDADE)
              and (:TIPO_ESTOQUE is null or coalesce(c.TIPO_EST_PROPRIO_TERCEIROS, 1) = :TIPO_ESTOQUE)
              and (:ID_PARCEIRO is null or c.ID_PARCEIRO = :ID_PARCEIRO)) x
      group by x.EMP, x.PROD, x.GRADE, x.CENTRO, x.LOTE
      order by x.EMP, x.PROD, x.GRADE, x.CENTRO, x.LOTE
      into :ID_EMPRESA, :ID_PRODUTO, :ID_GRADE_COR, :ID_C_ESTOQUE, :ID_LOTE_FABRICACAO,
           :SALDO_QTD_ANTERIOR, :QTD_ENTRADA_DIA, :QTD_SAIDA_DIA
  do
  begin
    SALDO_QTD = SALDO_QTD_ANTERIOR + QTD_ENTRADA_DIA - QTD_SAIDA_DIA;
    if (coalesce(TIPO_SALDO_QTD, 1) <> 2 or SALDO_QTD > 0) then
    begin
      if (EMP_MEDIO is distinct from ID_EMPRESA or PROD_MEDIO is distinct from ID_PRODUTO) then
      begin
        EMP_MEDIO = ID_EMPRESA;
        PROD_MEDIO = ID_PRODUTO;
        MEDIO = 0;
        MEDIO_ANTERIOR = null;
        QTD_ACUM = 0;
        VALOR_ACUM = 0;
        for select m.DATA_MOVIMENTO, m.SINAL, coalesce(m.QUANTIDADE, 0), m.VALOR_UNITARIO
            from MOVIMENTO_ESTOQUE m
            join GRADE_COR gc on gc.ID_GRADE_COR = m.ID_GRADE_COR
            join PRODUTO_GRADE pg on pg.ID_PRODUTO_GRADE = gc.ID_PRODUTO_GRADE
            left join CENTRO_ESTOQUE c on c.ID_CENTRO_ESTOQUE = m.ID_CENTRO_ESTOQUE
            where m.ID_EMPRESA = :ID_EMPRESA and pg.ID_PRODUTO = :ID_PRODUTO
              and m.DATA_MOVIMENTO <= :DATA_SALDO
              and (:TIPO_ESTOQUE is null or coalesce(c.TIPO_EST_PROPRIO_TERCEIROS, 1) = :TIPO_ESTOQUE)
            order by m.DATA_MOVIMENTO, m.SINAL desc
            into :D, :S, :Q, :V
        do
        begin
          if (D = DATA_SALDO and MEDIO_ANTERIOR is null) then
            MEDIO_ANTERIOR = MEDIO;
          if (S > 0) then
          begin
            if (V is null or V <= 0) then
              V = MEDIO;
            QTD_ACUM = QTD_ACUM + Q;
            VALOR_ACUM = VALOR_ACUM + Q * V;
            if (QTD_ACUM > 0) then
              MEDIO = VALOR_ACUM / QTD_ACUM;
          end
          else
          begin
            QTD_ACUM = QTD_ACUM - Q;
            VALOR_ACUM = QTD_ACUM * MEDIO;
          end
        end
        if (MEDIO_ANTERIOR is null) then
          MEDIO_ANTERIOR = MEDIO;
      end
      VALOR_PRECO_MEDIO = MEDIO;
      SALDO_VALOR = SALDO_QTD * MEDIO;
      SALDO_VALOR_ANTERIOR = SALDO_QTD_ANTERIOR * MEDIO_ANTERIOR;
      DATA_FABRICACAO = null;
      if (ID_LOTE_FABRICACAO is not null) then
        select l.DATA_FABRICACAO from LOTE_FABRICACAO l
        where l.ID_LOTE_FABRICACAO = :ID_LOTE_FABRICACAO into :DATA_FABRICACAO;
      suspend;
    end
  end
end
^

-- Own stock balance of each product of one company at a day (SALDO_PRODUTO_DETALHADO per
-- product): product, species, sub-species and maker ranges, a stock centre and a lot (0 all)
-- and the stock type.
create or alter procedure SALDO_PRODUTO_UNIFICADO (
    ID_EMPRESA bigint, DATA_POSICAO date,
    ID_PRODUTO_INICIAL bigint, ID_PRODUTO_FINAL bigint,
    ID_ESPECIE_INICIAL bigint, ID_ESPECIE_FINAL bigint,
    ID_SUB_ESPECIE_INICIAL bigint, ID_SUB_ESPECIE_FINAL bigint,
    ID_FABRICANTE_INICIAL bigint, ID_FABRICANTE_FINAL bigint,
    ID_CENTRO_ESTOQUE bigint, ID_LOTE bigint, TIPO_ESTOQUE smallint)
returns (
    ID_EMPRESA_SALDO integer, DATA_POSICAO_SALDO date, ID_PRODUTO integer,
    SALDO_QTD double precision, SALDO_VALOR double precision, VALOR_PRECO_MEDIO double precision)
as
begin
  for select s.ID_EMPRESA, s.DATA_SALDO, s.ID_PRODUTO, s.SALDO_QTD, s.SALDO_VALOR, s.VALOR_PRECO_MEDIO
      from SALDO_PRODUTO_DETALHADO(null, null, :ID_PRODUTO_INICIAL, :ID_PRODUTO_FINAL, :DATA_POSICAO,
          null, null, :ID_ESPECIE_INICIAL, :ID_ESPECIE_FINAL, :ID_SUB_ESPECIE_INICIAL,
          :ID_SUB_ESPECIE_FINAL, null, null, :ID_FABRICANTE_INICIAL, :ID_FABRICANTE_FINAL,
          :ID_EMPRESA, :ID_EMPRESA, nullif(:ID_CENTRO_ESTOQUE, 0), nullif(:ID_CENTRO_ESTOQUE, 0),
          nullif(:ID_LOTE, 0), 1, 1, 3, 9, :TIPO_ESTOQUE, null) s
      into :ID_EMPRESA_SALDO, :DATA_POSICAO_SALDO, :ID_PRODUTO, :SALDO_QTD, :SALDO_VALOR,
           :VALOR_PRECO_MEDIO
  do
    suspend;
end
^

-- Rewrites SALDO_EST_PROPRIO from DATA_INICIAL on for the products ID_INICIAL to ID_FINAL (a
-- null end open): one row a day with movements, grade, stock centre and stock type, with the
-- day's entries and exits, the balance and the average price of that day.
create or alter procedure PROCESSA_SALDO_ESTOQUE (
    DATA_INICIAL date, ID_INICIAL bigint, ID_FINAL bigint)
as
declare variable D date;
declare variable T smallint;
begin
  delete from SALDO_EST_PROPRIO s
  where s.DATA_SALDO >= :DATA_INICIAL
    and (:ID_INICIAL is null or s.ID_PRODUTO >= :ID_INICIAL)
    and (:ID_FINAL is null or s.ID_PRODUTO <= :ID_FINAL);
  for select distinct m.DATA_MOVIMENTO, coalesce(c.TIPO_EST_PROPRIO_TERCEIROS, 1)
      from MOVIMENTO_ESTOQUE m
      join GRADE_COR gc on gc.ID_GRADE_COR = m.ID_GRADE_COR
      join PRODUTO_GRADE pg on pg.ID_PRODUTO_GRADE = gc.ID_PRODUTO_GRADE
      left join CENTRO_ESTOQUE c on c.ID_CENTRO_ESTOQUE = m.ID_CENTRO_ESTOQUE
      where m.DATA_MOVIMENTO >= :DATA_INICIAL
        and (:ID_INICIAL is null or pg.ID_PRODUTO >= :ID_INICIAL)
        and (:ID_FINAL is null or pg.ID_PRODUTO <= :ID_FINAL)
      into :D, :T
  do
    insert into SALDO_EST_PROPRIO (ID_SALDO_EST_PROPRIO, DATA_SALDO, ID_EMPRESA, ID_PRODUTO,
        ID_GRADE_COR, ID_CENTRO_ESTOQUE, TIPO_SALDO, QTD_ENTRADA_DIA, QTD_SAIDA_DIA, SALDO_QTD,
        VALOR_PRECO_MEDIO)
    select next value for GEN_SALDO_EST_PROPRIO, s.DATA_SALDO, s.ID_EMPRESA, s.ID_PRODUTO,
        s.ID_GRADE_COR, s.ID_C_ESTOQUE, :T, s.QTD_ENTRADA_DIA, s.QTD_SAIDA_DIA, s.SALDO_QTD,
        s.VALOR_PRECO_MEDIO
    from SALDO_PRODUTO_DETALHADO(null, null, :ID_INICIAL, :ID_FINAL, :D, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, 3, 1, 3, 9, :T, null) s
    where s.QTD_ENTRADA_DIA <> 0 or s.QTD_SAIDA_DIA <> 0;
end
^

-- Archive of SALDO_EST_PROPRIO rows, same columns (PROC_MIGRA_SALDOS_EST_PROP_ARQ).
execute block as
begin
  if (not exists(select 1 from RDB$RELATIONS where RDB$RELATION_NAME = 'SALDO_EST_PROPRIO_ARQ')) then
    execute statement 'create table SALDO_EST_PROPRIO_ARQ (ID_SALDO_EST_PROPRIO numeric(18,0) not null primary key, DATA_SALDO date, ID_EMPRESA integer, ID_PRODUTO integer, ID_GRADE_COR integer, ID_CENTRO_ESTOQUE integer, TIPO_SALDO smallint, QTD_ENTRADA_DIA numeric(15,4), QTD_SAIDA_DIA numeric(15,4), SALDO_QTD numeric(15,4), VALOR_PRECO_MEDIO numeric(15,6))';
end
^

-- ARQUIVAR 1 moves the balances of the days before DATA_CORTE into SALDO_EST_PROPRIO_ARQ, 0
-- moves the archived ones of DATA_CORTE and later back; ID_EMPRESA 0 all companies.
create or alter procedure PROC_MIGRA_SALDOS_EST_PROP_ARQ (
    ID_EMPRESA bigint, DATA_CORTE date, ARQUIVAR smallint)
as
begin
  if (ARQUIVAR = 1) then
  begin
    insert into SALDO_EST_PROPRIO_ARQ (ID_SALDO_EST_PROPRIO, DATA_SALDO, ID_EMPRESA, ID_PRODUTO,
        ID_GRADE_COR, ID_CENTRO_ESTOQUE, TIPO_SALDO, QTD_ENTRADA_DIA, QTD_SAIDA_DIA, SALDO_QTD,
        VALOR_PRECO_MEDIO)
    select s.ID_SALDO_EST_PROPRIO, s.DATA_SALDO, s.ID_EMPRESA, s.ID_PRODUTO, s.ID_GRADE_COR,
        s.ID_CENTRO_ESTOQUE, s.TIPO_SALDO, s.QTD_ENTRADA_DIA, s.QTD_SAIDA_DIA, s.SALDO_QTD,
        s.VALOR_PRECO_MEDIO
    from SALDO_EST_PROPRIO s
    where s.DATA_SALDO < :DATA_CORTE and (coalesce(:ID_EMPRESA, 0) = 0 or s.ID_EMPRESA = :ID_EMPRESA);
    delete from SALDO_EST_PROPRIO s
    where s.DATA_SALDO < :DATA_CORTE and (coalesce(:ID_EMPRESA, 0) = 0 or s.ID_EMPRESA = :ID_EMPRESA);
  end
  else
  begin
    insert into SALDO_EST_PROPRIO (ID_SALDO_EST_PROPRIO, DATA_SALDO, ID_EMPRESA, ID_PRODUTO,
        ID_GRADE_COR, ID_CENTRO_ESTOQUE, TIPO_SALDO, QTD_ENTRADA_DIA, QTD_SAIDA_DIA, SALDO_QTD,
        VALOR_PRECO_MEDIO)
    select a.ID_SALDO_EST_PROPRIO, a.DATA_SALDO, a.ID_EMPRESA, a.ID_PRODUTO, a.ID_GRADE_COR,
        a.ID_CENTRO_ESTOQUE, a.TIPO_SALDO, a.QTD_ENTRADA_DIA, a.QTD_SAIDA_DIA, a.SALDO_QTD,
        a.VALOR_PRECO_MEDIO
    from SALDO_EST_PROPRIO_ARQ a
    where a.DATA_SALDO >= :DATA_CORTE and (coalesce(:ID_EMPRESA, 0) = 0 or a.ID_EMPRESA = :ID_EMPRESA);
    delete from SALDO_EST_PROPRIO_ARQ a
    where a.DATA_SALDO >= :DATA_CORTE and (coalesce(:ID_EMPRESA, 0) = 0 or a.ID_EMPRESA = :ID_EMPRESA);
  end
end
^

-- Third-party stock (the nature's TIPO_ESTOQUE) of one company still outstanding at DATA, one
-- row a note item that opened it (an ESTOQUE_TERCEIROS row without a mother, not deactivated,
-- of a note not cancelled, up to DATA): its quantity less the quantities of the note items that
-- returned it (the rows whose mother it is) up to DATA. Product range, and a range of the
-- nature's movement type (none counts as 0).
create or alter procedure SALDO_ESTOQUE_TERCEIROS_2014 (
    ID_PRODUTO_INICIAL bigint, ID_PRODUTO_FINAL bigint, TIPO_ESTOQUE smallint, DATA_POSICAO date,
    ID_EMPRESA bigint, ID_TIPO_MOVIMENTO_INICIAL bigint, ID_TIPO_MOVIMENTO_FINAL bigint)
returns (
    ID_ITEM_NOTA_PROPRIA integer, ID_ITEM_NOTA_TERCEIROS integer, ID_PESSOA integer,
    QTD_SALDO numeric(15,4))
as
declare variable ID_ESTOQUE bigint;
declare variable QTD_RETORNO double precision;
begin
  for select e.ID_ESTOQUE_TERCEIROS, e.ID_ITEM_NOTA_PROPRIA, e.ID_ITEM_NOTA_TERCEIROS,
        e.ID_PESSOA_PARCEIRO, coalesce(ip.QUANTIDADE_TOTAL, it.QUANTIDADE_TOTAL, 0)
      from ESTOQUE_TERCEIROS e
      left join ITEM_NOTA_PROPRIA ip on ip.ID_ITEM_NOTA_PROPRIA = e.ID_ITEM_NOTA_PROPRIA
      left join NOTA_PROPRIA np on np.ID_NOTA_PROPRIA = ip.ID_NOTA_FISCAL_PROPRIA
      left join ITEM_NOTA_TERCEIROS it on it.ID_ITEM_NOTA_TERCEIROS = e.ID_ITEM_NOTA_TERCEIROS
      left join NOTA_TERCEIROS nt on nt.ID_NOTA_TERCEIROS = it.ID_NOTA_TERCEIROS
      join NATUREZA_OPERACAO nat on nat.ID_NATUREZA_OPERACAO
          = coalesce(np.ID_NATUREZA_OPERACAO, it.ID_NATUREZA_OPERACAO, e.ID_NATUREZA_OPERACAO)
      left join SITUACAO_DOCUMENTO sd
          on sd.ID_SITUACAO_DOCUMENTO = coalesce(np.ID_SITUACAO_DOCUMENTO, nt.ID_SITUACAO_DOCUMENTO)
      where e.ID_ESTOQUE_TERC_MAE is null and coalesce(e.DESATIVA_MOV_TERCEIROS, 0) = 0
        and nat.TIPO_ESTOQUE = :TIPO_ESTOQUE
        and coalesce(np.ID_EMPRESA, nt.ID_EMPRESA) = :ID_EMPRESA
        and coalesce(np.DATA_ENTRADA_SAIDA, np.DATA_EMISSAO_NOTA, nt.DATA_ENTRADA, nt.DATA_EMISSAO) <= :DATA_POSICAO
        and coalesce(ip.ID_PRODUTO, it.ID_PRODUTO) between :ID_PRODUTO_INICIAL and :ID_PRODUTO_FINAL
        and coalesce(nat.ID_TIPO_MOVIMENTO, 0) between :ID_TIPO_MOVIMENTO_INICIAL and :ID_TIPO_MOVIMENTO_FINAL
        and coalesce(sd.CODIGO, '00') not in ('02', '03', '04', '05')
      into :ID_ESTOQUE, :ID_ITEM_NOTA_PROPRIA, :ID_ITEM_NOTA_TERCEIROS, :ID_PESSOA, :QTD_SALDO
  do
  begin
    select coalesce(sum(coalesce(rp.QUANTIDADE_TOTAL, rt.QUANTIDADE_TOTAL, 0)), 0)
    from ESTOQUE_TERCEIROS r
    left join ITEM_NOTA_PROPRIA rp on rp.ID_ITEM_NOTA_PROPRIA = r.ID_ITEM_NOTA_PROPRIA
    left join NOTA_PROPRIA rnp on rnp.ID_NOTA_PROPRIA = rp.ID_NOTA_FISCAL_PROPRIA
    left join ITEM_NOTA_TERCEIROS rt on rt.ID_ITEM_NOTA_TERCEIROS = r.ID_ITEM_NOTA_TERCEIROS
    left join NOTA_TERCEIROS rnt on rnt.ID_NOTA_TERCEIROS = rt.ID_NOTA_TERCEIROS
    left join SITUACAO_DOCUMENTO rsd
        on rsd.ID_SITUACAO_DOCUMENTO = coalesce(rnp.ID_SITUACAO_DOCUMENTO, rnt.ID_SITUACAO_DOCUMENTO)
    where r.ID_ESTOQUE_TERC_MAE = :ID_ESTOQUE and coalesce(r.DESATIVA_MOV_TERCEIROS, 0) = 0
      and coalesce(rnp.DATA_ENTRADA_SAIDA, rnp.DATA_EMISSAO_NOTA, rnt.DATA_ENTRADA, rnt.DATA_EMISSAO) <= :DATA_POSICAO
      and coalesce(rsd.CODIGO, '00') not in ('02', '03', '04', '05')
    into :QTD_RETORNO;
    QTD_SALDO = QTD_SALDO - QTD_RETORNO;
    if (QTD_SALDO > 0) then
      suspend;
  end
end
^

-- The same balance for one movement type of the nature (0 or null all).
create or alter procedure SALDO_ESTOQUE_TERCEIROS (
    ID_PRODUTO_INICIAL bigint, ID_PRODUTO_FINAL bigint, TIPO_ESTOQUE smallint, DATA_POSICAO date,
    ID_EMPRESA bigint, ID_TIPO_MOVIMENTO bigint)
returns (
    ID_ITEM_NOTA_PROPRIA integer, ID_ITEM_NOTA_TERCEIROS integer, ID_PESSOA integer,
    QTD_SALDO numeric(15,4))
as
begin
  for select s.ID_ITEM_NOTA_PROPRIA, s.ID_ITEM_NOTA_TERCEIROS, s.ID_PESSOA, s.QTD_SALDO
      from SALDO_ESTOQUE_TERCEIROS_2014(:ID_PRODUTO_INICIAL, :ID_PRODUTO_FINAL, :TIPO_ESTOQUE,
          :DATA_POSICAO, :ID_EMPRESA, iif(coalesce(:ID_TIPO_MOVIMENTO, 0) = 0, 0, :ID_TIPO_MOVIMENTO),
          iif(coalesce(:ID_TIPO_MOVIMENTO, 0) = 0, 999999999999, :ID_TIPO_MOVIMENTO)) s
      into :ID_ITEM_NOTA_PROPRIA, :ID_ITEM_NOTA_TERCEIROS, :ID_PESSOA, :QTD_SALDO
  do
    suspend;
end
^

-- Processes a production cost analysis: each productive cell of the analysis keeps the hourly
-- cost the analysis gives it (CUSTO_HORA) as the cost of the analysis period
-- (CUSTO_HORA_INICIAL, which the hourly cost lookup by date reads).
create or alter procedure PROCESSAR_ANALISE_CUSTO_PROD (ID_ANALISE_CUSTO_PROD bigint)
as
begin
  update ANALISE_CUSTO_CEL_PROD a
  set a.CUSTO_HORA_INICIAL = a.CUSTO_HORA
  where a.ID_ANALISE_CUSTO_PROD = :ID_ANALISE_CUSTO_PROD;
end
^
