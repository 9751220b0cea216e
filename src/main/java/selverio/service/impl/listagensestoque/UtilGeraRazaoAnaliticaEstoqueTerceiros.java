/*
 * Fills a Jasper report with a four-level tree of rows: people, their notes, the third-party stock
 * items on each note, and the movements linked back to each item. The public entry point reads the
 * filters from the request and picks a pair of methods for the requested stock-type code. The
 * first method of the pair queries the people. The second walks that list, querying notes per
 * person, items per note and linked movements per item. It stores each result list in the parent
 * row map under NOTAS, ITENS or RETORNOS. Each query is native SQL over a session from CoreBdUtil,
 * mostly a union of a third-party-note branch and an own-note branch, with rows turned into maps
 * keyed by column alias.
 */
package selverio.service.impl.listagensestoque;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Holds no fields, so every call works only from its request attributes and the database session
 * it obtains per query.
 */
public class UtilGeraRazaoAnaliticaEstoqueTerceiros {

	/**
	 * Reads the filters from the request, copies them into the report parameter map, builds the
	 * data tree for the requested stock type and returns the filled report. Each attribute must be
	 * stored with exactly the boxed type cast here, or the cast raises ClassCastException. A
	 * missing tipoEstoque fails when unboxed at the branch test, and a missing defaultParams map
	 * fails at the first put. The Long and Short range bounds must be non-null even when their
	 * filter is off, because the query setters below take primitives.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public JasperPrint gerarListagemRazaoAnaliticoEstoqueTerceiros(CoreRequestContext request) throws ExceptionService {
		
		// The report folder is resolved from the JVM working directory, so the process must be
		// started where the reports folder lives; a working directory /app gives
		// /app/reports/estoque/relatorios/ on Unix.
		String path = System.getProperty("user.dir");

		// The trailing separator lets a file name be appended directly, as done for the .jasper
		// path further down; the same directory string is also handed to the report as PATH.
		path = path + File.separator + "reports" + File.separator + "estoque" + File.separator + "relatorios" + File.separator;

		Long idTipoMovimento = (Long) request.getAttribute("idTipoMovimento");
		String descricaoTipoMovimento = (String) request.getAttribute("descricaoTipoMovimento");
		// Each filtrar flag switches one range condition in the SQL: only the value 1 applies the
		// range, and any other value lets every row through that condition.
		Short filtrarPessoa = (Short) request.getAttribute("filtrarPessoa");
		Long pessoaInicial = (Long) request.getAttribute("pessoaInicial");
		Long pessoaFinal = (Long) request.getAttribute("pessoaFinal");
		// idEmp restricts every query to one company but, unlike the other values read here, is
		// not copied into the report parameters.
		Long idEmp = (Long) request.getAttribute("idEmp");
		Short filtrarProduto = (Short) request.getAttribute("filtrarProduto");
		Long produtoInicial = (Long) request.getAttribute("produtoInicial");
		Long produtoFinal = (Long) request.getAttribute("produtoFinal");
		Short filtrarCentroEstoque = (Short) request.getAttribute("filtrarCentroEstoque");
		Long centroEstoqueInicial = (Long) request.getAttribute("centroEstoqueInicial");
		Long centroEstoqueFinal = (Long) request.getAttribute("centroEstoqueFinal");
		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal = (Date) request.getAttribute("dataFinal");
		Short tipoEstoque = (Short) request.getAttribute("tipoEstoque");
		// The caller's map is used directly rather than copied, so the puts below also change the
		// map still held by the request.
		HashMap parametros = (HashMap) request.getAttribute("defaultParams");

		// Every filter, including the movement description that no query uses, reaches the report
		// under an upper-case key; the key names here are the contract with the compiled report.
		parametros.put("ID_TIPO_MOVIMENTO", idTipoMovimento);
		parametros.put("DESCRICAO_TIPO_MOVIMENTO", descricaoTipoMovimento);
		parametros.put("FILTRAR_PESSOA", filtrarPessoa);
		parametros.put("PESSOA_INICIAL", pessoaInicial);
		parametros.put("PESSOA_FINAL", pessoaFinal);
		parametros.put("FILTRAR_PRODUTO", filtrarProduto);
		parametros.put("PRODUTO_INICIAL", produtoInicial);
		parametros.put("PRODUTO_FINAL", produtoFinal);
		parametros.put("FILTRAR_CENTRO_ESTOQUE", filtrarCentroEstoque);
		parametros.put("CENTRO_ESTOQUE_INICIAL", centroEstoqueInicial);
		parametros.put("CENTRO_ESTOQUE_FINAL", centroEstoqueFinal);
		parametros.put("DATA_INICIAL", dataInicial);
		parametros.put("DATA_FINAL", dataFinal);
		parametros.put("TIPO_ESTOQUE", tipoEstoque);
		parametros.put("PATH", path);

		// Kept as Object because the report service returns Object; the cast to JasperPrint
		// happens only at the return.
		Object jasperPrint = null;
		// Stays null when tipoEstoque is none of 2, 11, 9 or 6; the report is then still executed,
		// with null as its data.
		List razaoTercCompleto = null;
		// Each branch pairs the requested code with the code used to select the notes: a request
		// for 2 selects notes of stock type 4 and linked movements of type 2, 11 selects 10 and
		// 11, and 9 selects 8 and 9. The person query and the note walker must receive the same
		// note code, so that every listed person has notes that match.
		if (tipoEstoque.shortValue() == 2) {
			List fornecedores = findFornecedoresTipoEstoque((short) 4, dataInicial, dataFinal,
					filtrarPessoa, pessoaInicial, pessoaFinal, filtrarProduto,
					produtoInicial, produtoFinal, filtrarCentroEstoque, 
					centroEstoqueInicial, centroEstoqueFinal, idEmp,
					idTipoMovimento);
			// The first code filters the linked return movements and the second filters the notes
			// and items; swapping them would look up different documents at each level.
			razaoTercCompleto = findNotasTipoEstoque((short) 2, (short) 4, fornecedores, dataInicial,
					dataFinal, filtrarProduto, produtoInicial, produtoFinal,
					filtrarCentroEstoque, centroEstoqueInicial,
					centroEstoqueFinal, idEmp, idTipoMovimento);
			
		} else if (tipoEstoque.shortValue() == 11) {
			// Same shape as the branch for 2, with 10 as the note code and 11 as the movement
			// code.
			List fornecedores = findFornecedoresTipoEstoque((short) 10, dataInicial, dataFinal,
					filtrarPessoa, pessoaInicial, pessoaFinal, filtrarProduto,
					produtoInicial, produtoFinal, filtrarCentroEstoque, 
					centroEstoqueInicial, centroEstoqueFinal, idEmp,
					idTipoMovimento);
			razaoTercCompleto = findNotasTipoEstoque((short) 11, (short) 10, fornecedores, dataInicial,
					dataFinal, filtrarProduto, produtoInicial, produtoFinal,
					filtrarCentroEstoque, centroEstoqueInicial,
					centroEstoqueFinal, idEmp, idTipoMovimento);
			
		} else if (tipoEstoque.shortValue() == 9) {
			// Same shape again, with 8 as the note code and 9 as the movement code.
			List fornecedores = findFornecedoresTipoEstoque((short) 8, dataInicial, dataFinal,
					filtrarPessoa, pessoaInicial, pessoaFinal, filtrarProduto,
					produtoInicial, produtoFinal, filtrarCentroEstoque, 
					centroEstoqueInicial, centroEstoqueFinal, idEmp,
					idTipoMovimento);
			razaoTercCompleto = findNotasTipoEstoque((short) 9, (short) 8, fornecedores, dataInicial,
					dataFinal, filtrarProduto, produtoInicial, produtoFinal,
					filtrarCentroEstoque, centroEstoqueInicial,
					centroEstoqueFinal, idEmp, idTipoMovimento);
			
		} else if (tipoEstoque.shortValue() == 6) {
			// Code 6 uses dedicated methods because its notes match either stock type 1 or 5 and
			// its movements are fixed at type 6, both written into the SQL, so no code is passed.
			List fornecedores = findFornecedoresTipoEstoque6(dataInicial, dataFinal,
					filtrarPessoa, pessoaInicial, pessoaFinal, filtrarProduto,
					produtoInicial, produtoFinal, filtrarCentroEstoque, 
					centroEstoqueInicial, centroEstoqueFinal, idEmp,
					idTipoMovimento);
			
			razaoTercCompleto = findNotasTipoEstoque6(fornecedores, dataInicial, dataFinal, filtrarProduto, produtoInicial, produtoFinal, filtrarCentroEstoque, centroEstoqueInicial,
					centroEstoqueFinal, idEmp, idTipoMovimento);
					
		}

		// A new context carries only the report inputs: the full path of the compiled report, the
		// parameter map and the nested list that serves as its data.
		CoreRequestContext relatorio = new CoreRequestContext();
		relatorio.setAttribute("path", path + "RAZAO_ANALITICO_TERCEIROS.jasper");
		relatorio.setAttribute("parametros", parametros);
		relatorio.setAttribute("dados", razaoTercCompleto);
		// The report operation is chosen by name; a result that is not a JasperPrint fails at the
		// cast on return with ClassCastException.
		jasperPrint = CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");

		return (JasperPrint) jasperPrint;
	}


	/**
	 * Lists the distinct people who have at least one active third-party stock entry on a note of
	 * the given stock type and movement type for the company. Selection also uses the date and
	 * range filters. Third-party notes reach the person through billing unit and supplier and are
	 * dated by entry/exit date. Own notes reach the person through billing unit and customer and
	 * are dated by issue date. Each result row is a map with the person's id, name and CNPJ.
	 */
	@SuppressWarnings("rawtypes")
	private List findFornecedoresTipoEstoque(short tipoEstoque, Date dataInicial, Date dataFinal, Short filtrarPessoa,
			Long pessoaInicial, Long pessoaFinal, Short filtrarProduto,
			Long produtoInicial, Long produtoFinal, Short filtrarCentroEstoque, 
			Long centroEstoqueInicial, Long centroEstoqueFinal, Long idEmp,
			Long idTipoMovimento) {

		// Every query method fetches its session from CoreBdUtil itself instead of receiving one
		// as an argument.
		Session s = CoreBdUtil.getInstance().getSession();
		
		// Documents with status code 02 or 03 are left out, and so are stock rows whose
		// desativa_mov_terceiros holds anything other than 0 or null. The left join keeps items
		// without a stock center. Such an item passes only while the center filter is off, because
		// a null id never falls between the bounds.
		String query1 =
				" select  distinct              pes.id_pessoa      as id_pessoa  , " + 
				"             pes.nome           as nome_pessoa, " + 
				"             c.cnpj             as cnpj_pessoa " + 
				"        from item_nota_terceiros       i " + 
				" inner join natureza_operacao       nop on nop.id_natureza_operacao  = i.id_natureza_operacao " + 
				" inner join produto                   p on p.id_produto              = i.id_produto " + 
				" inner join nota_terceiros            n on n.id_nota_terceiros       = i.id_nota_terceiros " + 
				" inner join situacao_documento        s on s.id_situacao_documento   = n.id_situacao_documento " + 
				" inner join unidade_fat_forn          u on n.id_unidade_fat_forn     = u.id_unidade_fat_forn " + 
				" inner join fornecedor                f on f.id_fornecedor           = u.id_fornecedor " + 
				" inner join pessoa                  pes on pes.id_pessoa             = f.id_pessoa " +
				" inner join complemento               c on c.id_complemento          = pes.id_complemento " +
				"  left join centro_estoque            e on e.id_centro_estoque       = i.id_centro_estoque " + 
				" inner join estoque_terceiros        et on et.id_item_nota_terceiros = i.id_item_nota_terceiros " +
				" inner join empresa                  ep on ep.id_emp                 = n.id_empresa " +
				" where     " + 
				"      nop.tipo_estoque        =   :tipo_estoque " + 
				"  and (et.desativa_mov_terceiros = 0 or et.desativa_mov_terceiros is null) " +
				"  and s.codigo               <> '02' " + 
				"  and s.codigo               <> '03' " + 
				"  and ep.id_emp             = :idEmp " + 
				"  and (:filtrarProduto       <> 1 OR p.id_produto        between :produtoInicial AND :produtoFinal) " + 
				"  and (:filtrarPessoa        <> 1 OR pes.id_pessoa       between :pessoaInicial  AND :pessoaFinal ) " + 
				"  and n.data_entrada_saida                               between :dataInicial    AND :dataFinal " + 
				"  and (:filtrarCentroEstoque <> 1 OR e.id_centro_estoque between :centroEstoqueInicial  AND :centroEstoqueFinal) " + 
				" and nop.id_tipo_movimento = :tipoMovimento  ";

		// Same conditions as the first branch, except that the stock type and movement come from
		// the note's operation nature instead of the item's. The person also comes through the
		// customer, and the date range applies to the issue date.
		String query2 =
				" select   distinct " + 
				"               pes.id_pessoa      as id_pessoa  , " + 
				"               pes.nome           as nome_pessoa, " +
				"               co.cnpj            as cnpj_pessoa " +
				"        from item_nota_propria         i  " + 
				"  inner join nota_propria              n on n.id_nota_propria        = i.id_nota_fiscal_propria " + 
				" inner join natureza_operacao       nop on nop.id_natureza_operacao = n.id_natureza_operacao  " + 
				"  inner join produto                   p on p.id_produto             = i.id_produto  " + 
				"  inner join situacao_documento        s on s.id_situacao_documento  = n.id_situacao_documento  " + 
				"  inner join unidade_fat_cliente       u on n.id_unidade_fat_cliente = u.id_unidade_fat_cliente  " + 
				"  inner join cliente                   c on c.id_cliente             = u.id_cliente " +
				" inner join pessoa                  pes on pes.id_pessoa            = c.id_pessoa  " +
				"  inner join complemento              co on co.id_complemento        = pes.id_complemento  " +
				"   left join centro_estoque            e on e.id_centro_estoque      = i.id_centro_estoque  " + 
				"  inner join estoque_terceiros        et on et.id_item_nota_propria  = i.id_item_nota_propria  " + 
				"  inner join empresa                  ep on ep.id_emp                = n.id_empresa " +
				" where      nop.tipo_estoque =   :tipo_estoque " +
				" and (et.desativa_mov_terceiros = 0 or et.desativa_mov_terceiros is null) " +
				" and s.codigo               <> '02'  " + 
				" and s.codigo               <> '03'  " + 
				" and ep.id_emp             = :idEmp " + 
				" and (:filtrarProduto       <> 1 OR p.id_produto        between :produtoInicial        AND :produtoFinal) " + 
				" and (:filtrarPessoa        <> 1 OR pes.id_pessoa       between :pessoaInicial         AND :pessoaFinal ) " + 
				" and n.data_emissao                                     between :dataInicial           AND :dataFinal  " + 
				" and (:filtrarCentroEstoque <> 1 OR e.id_centro_estoque between :centroEstoqueInicial  AND :centroEstoqueFinal)  " + 
				" and nop.id_tipo_movimento = :tipoMovimento ";
		
		// UNION drops repeated rows, so a person with notes of both kinds appears once. Both
		// branches read id, name and CNPJ from the same pessoa and complemento rows. The bare
		// 'union' relies on the trailing spaces of query1 and the leading space of query2 to stay
		// a separate token.
		String query3 = 
				" select  id_pessoa, " +
				" nome_pessoa, " + 
				" cnpj_pessoa " + 
				" from ( " + query1 + "union" + query2 + ")  order by id_pessoa, nome_pessoa ";
		

		// Each named parameter occurs in both branches and is bound once for both; all fourteen
		// must be set before list() runs.
		Query q = s.createSQLQuery(query3);
		// setShort, setLong and setInteger take primitives, so a null boxed argument raises
		// NullPointerException here, even for a range whose filter flag is off.
		q.setShort("tipo_estoque", tipoEstoque);
		// The bounds are bound with Hibernate's date type, which passes only the calendar date;
		// BETWEEN includes both bound days.
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setShort("filtrarPessoa", filtrarPessoa);
		q.setLong("pessoaInicial", pessoaInicial);
		q.setLong("pessoaFinal", pessoaFinal);
		q.setShort("filtrarProduto", filtrarProduto);
		q.setLong("produtoInicial", produtoInicial);
		q.setLong("produtoFinal", produtoFinal);
		q.setShort("filtrarCentroEstoque", filtrarCentroEstoque);
		q.setLong("centroEstoqueInicial", centroEstoqueInicial);
		q.setLong("centroEstoqueFinal", centroEstoqueFinal);
		q.setLong("idEmp", idEmp);
		q.setLong("tipoMovimento", idTipoMovimento);
		// Each row becomes a map keyed by column alias; the callers read keys such as ID_PESSOA in
		// upper case, so they rely on the database reporting the aliases that way.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		return q.list();	}
	
	
	/**
	 * Walks the person list and attaches notes, items and linked movements to the row maps
	 * themselves, then returns the list it received. It makes one query per person, one per note
	 * and two per item. For example, 3 people with 2 notes of 5 items each cost 3 + 6 + 60 = 69
	 * queries. An empty person list returns at once without any query.
	 */
	@SuppressWarnings("rawtypes")
	private List findNotasTipoEstoque(Short tipoEstoqueOrigem, Short tipoEstoque, List fornecedores, Date dataInicial, Date dataFinal, Short filtrarProduto,
			Long produtoInicial, Long produtoFinal, Short filtrarCentroEstoque, Long centroEstoqueInicial,
			Long centroEstoqueFinal, Long idEmp, Long idTipoMovimento) {
		for (Object o : fornecedores) {
			HashMap fornecedor = (HashMap) o;
			// The cast requires the driver to return the person id as Integer; another numeric
			// type fails here with ClassCastException.
			Integer idFornecedor = (Integer) fornecedor.get("ID_PESSOA");
			// Only the date range and the product and stock center filters narrow the notes; the
			// person range has already been applied by the choice of people in the list.
			List notas = getNotasByFornecedorTipoEstoque(tipoEstoque, idFornecedor, dataInicial, dataFinal, filtrarProduto, produtoInicial, produtoFinal, filtrarCentroEstoque, centroEstoqueInicial,
					centroEstoqueFinal, idEmp, idTipoMovimento);

			// Reading NOTAS back yields the same list just stored, so the loop below fills the
			// note maps that sit inside the tree.
			fornecedor.put("NOTAS", notas);

			List notasFornecedor = (List) fornecedor.get("NOTAS");

			for (Object nt : notasFornecedor) {
				HashMap notaTerc = (HashMap) nt;
				Integer idNota = (Integer) notaTerc.get("ID_NOTA");
				// ORIGEM is 1 for a third-party note and 2 for an own note, set by the note query,
				// and is read through Number because the literal's Java type depends on the
				// driver. An own note with id 57 is passed as -57, a third-party note with id 120
				// as 120. The stock type passed is the note code, for example 4 when the report
				// asked for 2.
				List itensNotaTer = getItensNotaTerceirosTipoEstoque(tipoEstoque, ((Number) notaTerc.get("ORIGEM")).intValue() == 2 ? -idNota : idNota, filtrarProduto, produtoInicial, produtoFinal, idEmp, idTipoMovimento);
				notaTerc.put("ITENS", itensNotaTer);

				List itensNota = (List) notaTerc.get("ITENS");

				for (Object item : itensNota) {
					HashMap itemTer = (HashMap) item;
					// The item's third-party stock id is the key that later movements point to
					// through id_estoque_terc_mae.
					Integer idEstTer = (Integer) itemTer.get("ID_EST_TERC");
					// The movement lookup gets the requested code (for example 2), not the note
					// code used for notes and items.
					List itensRetorno = getItensNotaTerceirosRetornoTipoEstoque2(tipoEstoqueOrigem, idEstTer, idEmp);
					itemTer.put("RETORNOS", itensRetorno);
				}
			}
		}

		// The same list as the argument, each person map now carrying NOTAS; a person whose notes
		// are filtered out by the product or center range gets an empty NOTAS list.
		return fornecedores;
	}
	
	
	/**
	 * Lists one person's notes of the given stock type and movement for the company, ordered by
	 * note number then issue date. The rows combine third-party notes (ORIGEM 1, ranged by
	 * entry/exit date) and own notes (ORIGEM 2, ranged by issue date). The conditions mirror the
	 * person query with the person range replaced by an exact id. Called with the same arguments,
	 * every person from that query therefore gets at least one note.
	 */
	@SuppressWarnings({ "rawtypes", "unused" })
	private List getNotasByFornecedorTipoEstoque(Short tipoEstoque, Integer idFornecedor, Date dataInicial, Date dataFinal, Short filtrarProduto,
			Long produtoInicial, Long produtoFinal, Short filtrarCentroEstoque, Long centroEstoqueInicial,
			Long centroEstoqueFinal, Long idEmp, Long idTipoMovimento) {

		Session s = CoreBdUtil.getInstance().getSession();

		// The constant origem column tells the two branches apart after the union, since a note id
		// alone does not say which table it came from.
		String query1 =
				" select  distinct              1 as origem, n.id_nota_terceiros  as id_nota           , " + 
				" 		        n.serie              as serie             , " + 
				" 		        n.numero_nota        as numero_nota       , " + 
				" 		        n.data_emissao       as data_emissao      , " + 
				" 		        n.data_entrada_saida as data_entrada_saida " + 
				" 	   from item_nota_terceiros       i " +
				" inner join natureza_operacao       nop on nop.id_natureza_operacao  = i.id_natureza_operacao " +
				" inner join produto                   p on p.id_produto              = i.id_produto " +
				" inner join nota_terceiros            n on n.id_nota_terceiros        = i.id_nota_terceiros " +
				" inner join situacao_documento        s on s.id_situacao_documento   = n.id_situacao_documento " +
				" inner join unidade_fat_forn          u on n.id_unidade_fat_forn     = u.id_unidade_fat_forn " +
				" inner join fornecedor                f on f.id_fornecedor           = u.id_fornecedor " +
				" inner join pessoa                  pes on pes.id_pessoa             = f.id_pessoa " +
				" inner join complemento               c on c.id_complemento          = pes.id_complemento " +
				" left join centro_estoque            e on e.id_centro_estoque       = i.id_centro_estoque " +
				" inner join estoque_terceiros        et on et.id_item_nota_terceiros  = i.id_item_nota_terceiros " +
				" inner join empresa                  ep on ep.id_emp                 = n.id_empresa " +
				" where     "+
				" nop.tipo_estoque        = :tipo_estoque " +
				" and (et.desativa_mov_terceiros = 0 or et.desativa_mov_terceiros is null) " +
				" and s.codigo               <> '02' "+
				" and s.codigo               <> '03' "+
				" and (:filtrarProduto       <> 1 OR p.id_produto        between :produtoInicial AND :produtoFinal) " +
				" and pes.id_pessoa           = :idFornecedor " +
				" and ep.id_emp             = :idEmp " +
				" and n.data_entrada_saida                               between :dataInicial    AND :dataFinal " +
				" and (:filtrarCentroEstoque <> 1 OR e.id_centro_estoque between :centroEstoqueInicial  AND :centroEstoqueFinal) " +
				" and nop.id_tipo_movimento = :tipoMovimento ";			

		// id_nota here is an own-note id; its ORIGEM of 2 makes the caller negate it before
		// looking up the items.
		String query2 =
				" select   distinct               2 as origem, n.id_nota_propria    as id_nota           , " + 
				"                 n.serie              as serie             , " + 
				"                 n.numero_nota        as numero_nota       , " + 
				"                 n.data_emissao       as data_emissao      , " + 
				"                 n.data_entrada_saida as data_entrada_saida " + 
				"            from item_nota_propria         i  " + 
				"   inner join nota_propria              n on n.id_nota_propria        = i.id_nota_fiscal_propria " + 
				"  inner join natureza_operacao       nop on nop.id_natureza_operacao = n.id_natureza_operacao  " + 
				"   inner join produto                   p on p.id_produto             = i.id_produto  " + 
				"   inner join situacao_documento        s on s.id_situacao_documento  = n.id_situacao_documento  " + 
				"   inner join unidade_fat_cliente       u on n.id_unidade_fat_cliente = u.id_unidade_fat_cliente " + 
				"  inner join cliente                   c on c.id_cliente             = u.id_cliente " +
				" inner join pessoa                  pes on pes.id_pessoa            = c.id_pessoa  " +
				"   inner join complemento              co on co.id_complemento        = pes.id_complemento  " +
				"   left join centro_estoque            e on e.id_centro_estoque      = i.id_centro_estoque  " + 
				"   inner join estoque_terceiros        et on et.id_item_nota_propria  = i.id_item_nota_propria  " + 
				"   inner join empresa                  ep on ep.id_emp                = n.id_empresa " +
				" where      "+
				"   nop.tipo_estoque = :tipo_estoque " +
				"   and (et.desativa_mov_terceiros = 0 or et.desativa_mov_terceiros is null) " +
				"  and s.codigo               <> '02'  " + 
				"  and s.codigo               <> '03'  " + 
				"  and (:filtrarProduto       <> 1 OR p.id_produto        between :produtoInicial AND :produtoFinal) " + 
				"   and pes.id_pessoa           = :idFornecedor " +
				"  and ep.id_emp                = :idEmp " + 
				"  and n.data_emissao                                     between :dataInicial    AND :dataFinal  "+ 
				"   and (:filtrarCentroEstoque <> 1 OR e.id_centro_estoque between :centroEstoqueInicial  AND :centroEstoqueFinal)  "+ 
				"   and nop.id_tipo_movimento = :tipoMovimento ";
		
		// The outer select keeps origem, which the union also compares, so a third-party note and
		// an own note with equal ids stay two separate rows.
		String query3 = 
				" select   id_nota           , " +
				"  serie             , " +
				"  numero_nota       , " +
				"  data_emissao      , " +
				"  data_entrada_saida, " +
				"  origem " +
				"   from ( " +query1+" union " +query2+ " )  order by numero_nota, data_emissao ";

		// Twelve names, each used in both branches, are bound; setInteger unboxes idFornecedor, so
		// a null person id fails here.
		Query q = s.createSQLQuery(query3);
		q.setShort("tipo_estoque", tipoEstoque);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setInteger("idFornecedor", idFornecedor);
		q.setLong("idEmp", idEmp);
		q.setLong("tipoMovimento", idTipoMovimento);
		q.setShort("filtrarProduto", filtrarProduto);
		q.setLong("produtoInicial", produtoInicial);
		q.setLong("produtoFinal", produtoFinal);
		q.setShort("filtrarCentroEstoque", filtrarCentroEstoque);
		q.setLong("centroEstoqueInicial", centroEstoqueInicial);
		q.setLong("centroEstoqueFinal", centroEstoqueFinal);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		return q.list();
	}
	
	
	/**
	 * Lists the active third-party stock entries of one note, ordered by product id then name.
	 * Each row carries product, quantity, unit value, computed total and stock center. Only
	 * product range, company, stock type and movement narrow the rows. The status, date and stock
	 * center conditions used to choose the note are not applied again, so the note shows all its
	 * matching items, including those in other centers.
	 */
	@SuppressWarnings({ "unused", "rawtypes" })
	private List getItensNotaTerceirosTipoEstoque(Short tipoEstoque, Integer idNota, Short filtrarProduto, Long produtoInicial, Long produtoFinal, Long idEmp, Long idTipoMovimento) {

		Session s = CoreBdUtil.getInstance().getSession();
		
		// A positive note id is matched against received notes and a negated one against issued
		// notes, so each call returns the items of one document only.
		String query1 =
				" select        distinct      e.id_estoque_terceiros                  as id_est_terc," +
				" 			    i.id_item_nota_terceiros                as id_item, " +
				" 			    p.id_produto                            as id_prod, " +
				" 			    p.nome                                  as nome_prod, " +
				" 			    i.quantidade_total                      as qtd_prod, " +
				" 			    (i.valor_unitario * i.quantidade_total) as valor_total, " +
				" 			    i.valor_unitario                        as valor_unitario, " +
				" 			    c.id_centro_estoque                     as id_centro_estoque " +
				" 		 from item_nota_terceiros      i " +
				" inner join natureza_operacao       nop on nop.id_natureza_operacao = i.id_natureza_operacao " +
				" inner join produto                   p on p.id_produto             = i.id_produto " +
				" inner join nota_terceiros            n on n.id_nota_terceiros      = i.id_nota_terceiros " +
				" inner join estoque_terceiros         e on e.id_item_nota_terceiros = i.id_item_nota_terceiros " +
				" left join centro_estoque            c on c.id_centro_estoque      = i.id_centro_estoque " +
				" inner join empresa                  ep on ep.id_emp                = n.id_empresa " +
				" where     "+
				"     (:filtrarProduto   <> 1 OR p.id_produto between :produtoInicial and :produtoFinal) " +
				" and (e.desativa_mov_terceiros = 0 or e.desativa_mov_terceiros is null) " +
				" and n.id_nota_terceiros       = :idNota " +
				" and ep.id_emp                 = :idEmp " +
				" and nop.tipo_estoque          = :tipo_estoque " +
				" and nop.id_tipo_movimento     = :tipoMovimento ";

		// valor_total is computed in SQL as unit value times quantity, for example 2.50 × 4 =
		// 10.00. id_item comes from a different item table in each branch, so it identifies an
		// item only together with the note's origin.
		String query2 =
						" select  distinct      e.id_estoque_terceiros                  as id_est_terc, " +
						" 			            i.id_item_nota_propria                  as id_item, " +
						" 			            p.id_produto                            as id_prod, " +
						" 			            p.nome                                  as nome_prod, " +
						" 			            i.quantidade_total                      as qtd_prod, " +
						" 			            (i.valor_unitario * i.quantidade_total) as valor_total, " +
						" 			            i.valor_unitario                        as valor_unitario, " +
						" 			            c.id_centro_estoque                     as id_centro_estoque " +
						" 		 from item_nota_propria        i " + 
						" inner join nota_propria              n on n.id_nota_propria        = i.id_nota_fiscal_propria " +
						" inner join natureza_operacao       nop on nop.id_natureza_operacao = n.id_natureza_operacao " +
						" inner join produto                   p on p.id_produto             = i.id_produto " +
						" inner join estoque_terceiros         e on e.id_item_nota_propria   = i.id_item_nota_propria   " +
						"  left join centro_estoque            c on c.id_centro_estoque      = i.id_centro_estoque " +
						" inner join empresa                  ep on ep.id_emp                = n.id_empresa " +
						" where     "+
						"      (:filtrarProduto   <> 1 OR p.id_produto between :produtoInicial and :produtoFinal) " + 
						"  and (e.desativa_mov_terceiros = 0 or e.desativa_mov_terceiros is null) " +
						" and ep.id_emp                 = :idEmp " +
						"  and n.id_nota_propria         = -:idNota " +
						"  and nop.tipo_estoque          = :tipo_estoque  " + 
						"  and nop.id_tipo_movimento     = :tipoMovimento  ";
		
		// Sorting by product id then name keeps repeated lines of the same product next to each
		// other in the report.
		String query3 = 
						" select    id_est_terc,     " + 
						"   id_item,         " + 
						"   id_prod,         " + 
						"   nome_prod,       " + 
						"   qtd_prod,        " + 
						"   valor_total,     " + 
						"   valor_unitario,  " + 
						"   id_centro_estoque " + 
						" from ( "+ query1 + " union " + query2 + " )  order by id_prod, nome_prod ";

		// setInteger keeps the sign, so -57 is bound as is and the own-note branch negates it back
		// to 57.
		Query q = s.createSQLQuery(query3);
		q.setShort("tipo_estoque", tipoEstoque);
		q.setInteger("idNota", idNota);
		q.setLong("idEmp", idEmp);
		q.setLong("tipoMovimento", idTipoMovimento);
		q.setShort("filtrarProduto", filtrarProduto);
		q.setLong("produtoInicial", produtoInicial);
		q.setLong("produtoFinal", produtoFinal);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		return q.list();
	}
	
	
	/**
	 * Lists the active movements whose stock row names the given stock entry as its parent, for
	 * the given stock type and company, skipping documents with status 02 or 03. No date, product
	 * or movement filter applies. Two queries run, own notes first and third-party notes second,
	 * and the second result is appended to the first. Each half is ordered by note number and
	 * issue date, but the combined list is not sorted again.
	 */
	@SuppressWarnings({ "unused", "rawtypes" })
	private List getItensNotaTerceirosRetornoTipoEstoque2(Short tipoEstoqueOrigem, Integer idEstTer, Long idEmp) {

		Session s = CoreBdUtil.getInstance().getSession();
		
		// For own notes the operation nature comes from the note itself.
		Query q = s.createSQLQuery(
				" SELECT       e.id_estoque_terceiros                  as id_est_terc, " +
				"                      i.quantidade_total                      as quantidade_retorno, " +
				"               (i.valor_unitario * i.quantidade_total) as valor_total_retorno, " +
				"              np.data_emissao                         as data_emissao_retorno, " +
				"             np.data_entrada_saida                   as data_entrada_saida_retorno, " +
				"       i.valor_unitario                        as valor_unitario_retorno, " +
				"           np.serie                                as serie_nota_retorno, " +
				"               np.numero_nota                          as numero_nota_retorno " +
				"                FROM item_nota_propria         i  " + 
				"  INNER JOIN nota_propria             np ON np.id_nota_propria       = i.id_nota_fiscal_propria  " + 
				"  INNER JOIN natureza_operacao       nop ON nop.id_natureza_operacao = np.id_natureza_operacao     " + 
				"  INNER JOIN situacao_documento        s ON s.id_situacao_documento  = np.id_situacao_documento  " + 
				"  INNER JOIN estoque_terceiros         e on e.id_item_nota_propria   = i.id_item_nota_propria  " +
				" inner join empresa                  ep on ep.id_emp                = np.id_empresa " +
				"  WHERE       nop.tipo_estoque      = :tipo_estoque_origem  " + 
				" and (e.desativa_mov_terceiros = 0 or e.desativa_mov_terceiros is null) " +
				" AND e.id_estoque_terc_mae = :idEstTer    " + 
				" AND s.codigo             <> '02'         " + 
				" AND s.codigo             <> '03'         " + 
				" and ep.id_emp             = :idEmp       "+ 
				" order by np.numero_nota, np.data_emissao ");

		// idEstTer is bound with setInteger, so a null stock id from the item row fails here by
		// unboxing.
		q.setInteger("idEstTer", idEstTer);
		q.setLong("idEmp", idEmp);
		q.setShort("tipo_estoque_origem", tipoEstoqueOrigem);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		// The list returned by this first query is the one handed back, with the third-party
		// results appended to it.
		List retornos = q.list();
		
		// The second query asks CoreBdUtil for the session again and then runs the same way as the
		// first.
		s = CoreBdUtil.getInstance().getSession();
		
		// For third-party notes the operation nature is taken from the item line, as in the other
		// third-party branches.
		q = s.createSQLQuery(
				" SELECT       e.id_estoque_terceiros                  as id_est_terc, " +
				"                      i.quantidade_total                      as quantidade_retorno, " +
				"               (i.valor_unitario * i.quantidade_total) as valor_total_retorno, " +
				"              np.data_emissao                         as data_emissao_retorno, " +
				"             np.data_entrada_saida                   as data_entrada_saida_retorno, " +
				"       i.valor_unitario                        as valor_unitario_retorno, " +
				"           np.serie                                as serie_nota_retorno, " +
				"               np.numero_nota                          as numero_nota_retorno " +
				"                FROM  item_nota_terceiros         i  " + 
				"  INNER JOIN nota_terceiros             np ON np.id_nota_terceiros       = i.id_nota_terceiros  " + 
				"  INNER JOIN natureza_operacao       nop ON nop.id_natureza_operacao = i.id_natureza_operacao     " + 
				"  INNER JOIN situacao_documento        s ON s.id_situacao_documento  = np.id_situacao_documento  " + 
				"  INNER JOIN estoque_terceiros         e on e.ID_ITEM_NOTA_TERCEIROS   = i.ID_ITEM_NOTA_TERCEIROS  " +
				" inner join empresa                  ep on ep.id_emp                = np.id_empresa " +
				"  WHERE       nop.tipo_estoque      = :tipo_estoque_origem  " + 
				" and (e.desativa_mov_terceiros = 0 or e.desativa_mov_terceiros is null) " +
				" AND e.id_estoque_terc_mae = :idEstTer    " + 
				" AND s.codigo             <> '02'         " + 
				" AND s.codigo             <> '03'         " + 
				" and ep.id_emp             = :idEmp       "+ 
				" order by np.numero_nota, np.data_emissao ");

				q.setInteger("idEstTer", idEstTer);
				q.setLong("idEmp", idEmp);
				q.setShort("tipo_estoque_origem", tipoEstoqueOrigem);
				q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
				
				
		// With own-note movements numbered 10 and 30 and a third-party movement numbered 20, the
		// result order is 10, 30, 20.
		retornos.addAll(q.list());

				return retornos;
			}

	/**
	 * The person lookup for the code 6 report. The stock type condition is fixed to 1 or 5 in the
	 * SQL, so there is no stock type parameter; all other conditions, joins and date columns match
	 * findFornecedoresTipoEstoque.
	 */
	@SuppressWarnings({ "unused", "rawtypes" })
	private List findFornecedoresTipoEstoque6(Date dataInicial, Date dataFinal, Short filtrarPessoa,
			Long pessoaInicial, Long pessoaFinal, Short filtrarProduto,
			Long produtoInicial, Long produtoFinal, Short filtrarCentroEstoque, 
			Long centroEstoqueInicial, Long centroEstoqueFinal, Long idEmp,
			Long idTipoMovimento) {

		Session s = CoreBdUtil.getInstance().getSession();
		
		// Third-party branch: dated by entry/exit date, stock type taken from the item's operation
		// nature.
		String query1 =
				" select  distinct              pes.id_pessoa      as id_pessoa  , " + 
				"             pes.nome           as nome_pessoa, " + 
				"             c.cnpj             as cnpj_pessoa " + 
				"        from item_nota_terceiros       i " + 
				" inner join natureza_operacao       nop on nop.id_natureza_operacao  = i.id_natureza_operacao " + 
				" inner join produto                   p on p.id_produto              = i.id_produto " + 
				" inner join nota_terceiros            n on n.id_nota_terceiros       = i.id_nota_terceiros " + 
				" inner join situacao_documento        s on s.id_situacao_documento   = n.id_situacao_documento " + 
				" inner join unidade_fat_forn          u on n.id_unidade_fat_forn     = u.id_unidade_fat_forn " + 
				" inner join fornecedor                f on f.id_fornecedor           = u.id_fornecedor " + 
				" inner join pessoa                  pes on pes.id_pessoa             = f.id_pessoa " +
				" inner join complemento               c on c.id_complemento          = pes.id_complemento " +
				"  left join centro_estoque            e on e.id_centro_estoque       = i.id_centro_estoque " + 
				" inner join estoque_terceiros        et on et.id_item_nota_terceiros = i.id_item_nota_terceiros " +
				" inner join empresa                  ep on ep.id_emp                 = n.id_empresa " +
				" where " +
				" (nop.tipo_estoque =   1 or nop.tipo_estoque = 5) " +
				" and (et.desativa_mov_terceiros = 0 or et.desativa_mov_terceiros is null) " +
				" and s.codigo               <> '02' " + 
				" and s.codigo               <> '03' " + 
				" and ep.id_emp             = :idEmp " + 
				" and (:filtrarProduto       <> 1 OR p.id_produto        between :produtoInicial AND :produtoFinal) " + 
				" and (:filtrarPessoa        <> 1 OR pes.id_pessoa       between :pessoaInicial  AND :pessoaFinal ) " + 
				" and n.data_entrada_saida                               between :dataInicial    AND :dataFinal " + 
				" and (:filtrarCentroEstoque <> 1 OR e.id_centro_estoque between :centroEstoqueInicial  AND :centroEstoqueFinal) " + 
				" and nop.id_tipo_movimento = :tipoMovimento  ";

		// Own-note branch: dated by issue date, stock type taken from the note's operation nature.
		String query2 =
				" select   distinct " + 
				"               pes.id_pessoa      as id_pessoa  , " + 
				"               pes.nome           as nome_pessoa, " +
				"               co.cnpj            as cnpj_pessoa " +
				"        from item_nota_propria         i  " + 
				"  inner join nota_propria              n on n.id_nota_propria        = i.id_nota_fiscal_propria " + 
				" inner join natureza_operacao       nop on nop.id_natureza_operacao = n.id_natureza_operacao  " + 
				"  inner join produto                   p on p.id_produto             = i.id_produto  " + 
				"  inner join situacao_documento        s on s.id_situacao_documento  = n.id_situacao_documento  " + 
				"  inner join unidade_fat_cliente       u on n.id_unidade_fat_cliente = u.id_unidade_fat_cliente  " + 
				"  inner join cliente                   c on c.id_cliente             = u.id_cliente " +
				" inner join pessoa                  pes on pes.id_pessoa            = c.id_pessoa  " +
				"  inner join complemento              co on co.id_complemento        = pes.id_complemento  " +
				"   left join centro_estoque            e on e.id_centro_estoque      = i.id_centro_estoque  " + 
				"  inner join estoque_terceiros        et on et.id_item_nota_propria  = i.id_item_nota_propria  " + 
				"  inner join empresa                  ep on ep.id_emp                = n.id_empresa " +
				" where      " + 
				" (nop.tipo_estoque =   1 or nop.tipo_estoque = 5) " +
				" and (et.desativa_mov_terceiros = 0 or et.desativa_mov_terceiros is null) " +
				" and s.codigo               <> '02'  " + 
				" and s.codigo               <> '03'  " + 
				" and ep.id_emp             = :idEmp " + 
				" and (:filtrarProduto       <> 1 OR p.id_produto        between :produtoInicial        AND :produtoFinal) " + 
				" and (:filtrarPessoa        <> 1 OR pes.id_pessoa       between :pessoaInicial         AND :pessoaFinal ) " + 
				" and n.data_emissao                                     between :dataInicial           AND :dataFinal  " + 
				" and (:filtrarCentroEstoque <> 1 OR e.id_centro_estoque between :centroEstoqueInicial  AND :centroEstoqueFinal)  " + 
				" and nop.id_tipo_movimento = :tipoMovimento ";
		
		// UNION merges a person found in both branches into one row, ordered by id then name.
		String query3 = 
				" select  id_pessoa, " +
				" nome_pessoa, " + 
				" cnpj_pessoa " + 
				" from ( " + query1 + "union" + query2 + ")  order by id_pessoa, nome_pessoa ";
		

		// Thirteen names are bound, one fewer than in the general version; Hibernate rejects a
		// parameter name that the SQL does not contain, so tipo_estoque must not be set here.
		Query q = s.createSQLQuery(query3);		
		q.setLong("idEmp", idEmp);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setShort("filtrarPessoa", filtrarPessoa);
		q.setLong("pessoaInicial", pessoaInicial);
		q.setLong("pessoaFinal", pessoaFinal);
		q.setShort("filtrarProduto", filtrarProduto);
		q.setLong("produtoInicial", produtoInicial);
		q.setLong("produtoFinal", produtoFinal);
		q.setShort("filtrarCentroEstoque", filtrarCentroEstoque);
		q.setLong("centroEstoqueInicial", centroEstoqueInicial);
		q.setLong("centroEstoqueFinal", centroEstoqueFinal);
		q.setLong("tipoMovimento", idTipoMovimento);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		return q.list();	}
	
	
	/**
	 * Builds the same NOTAS, ITENS and RETORNOS tree as findNotasTipoEstoque, for notes of stock
	 * type 1 or 5 and movements of type 6. The movement lookup is a single union query, so the
	 * cost is one query per person, one per note and one per item. For example, 3 people with 2
	 * notes of 5 items each cost 3 + 6 + 30 = 39 queries.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private List findNotasTipoEstoque6(List fornecedores, Date dataInicial, Date dataFinal, Short filtrarProduto,
			Long produtoInicial, Long produtoFinal, Short filtrarCentroEstoque, Long centroEstoqueInicial,
			Long centroEstoqueFinal, Long idEmp, Long idTipoMovimento) {
		for (Object o : fornecedores) {
			HashMap fornecedor = (HashMap) o;
			// The cast requires the driver to return the person id as Integer.
			Integer idFornecedor = (Integer) fornecedor.get("ID_PESSOA");
			List notas = getNotasByFornecedorTipoEstoque6(idFornecedor, dataInicial, dataFinal, filtrarProduto, produtoInicial, produtoFinal, filtrarCentroEstoque, centroEstoqueInicial,
					centroEstoqueFinal, idEmp, idTipoMovimento);

			fornecedor.put("NOTAS", notas);

			List notasFornecedor = (List) fornecedor.get("NOTAS");

			for (Object nt : notasFornecedor) {
				HashMap notaTerc = (HashMap) nt;
				Integer idNota = (Integer) notaTerc.get("ID_NOTA");
				// Same sign rule as the general walker: ORIGEM 2 sends the negated own-note id,
				// and ORIGEM 1 sends the id unchanged.
				List itensNotaTer = getItensNotaTerceirosTipoEstoque6(((Number) notaTerc.get("ORIGEM")).intValue() == 2 ? -idNota : idNota, filtrarProduto, produtoInicial, produtoFinal, idEmp, idTipoMovimento);
				notaTerc.put("ITENS", itensNotaTer);

				List itensNota = (List) notaTerc.get("ITENS");

				for (Object item : itensNota) {
					HashMap itemTer = (HashMap) item;
					Integer idEstTer = (Integer) itemTer.get("ID_EST_TERC");
					// No stock type is passed; the movement query matches type 6 only.
					List itensRetorno = getItensNotaTerceirosRetornoTipoEstoque6(idEstTer, idEmp);
					itemTer.put("RETORNOS", itensRetorno);
				}
			}
		}

		// Same list as received, with every level of the tree filled in place.
		return fornecedores;
	}
	
	/**
	 * Lists one person's notes for the code 6 report, with stock type fixed to 1 or 5 in the SQL.
	 * Third-party notes are ranged by entry/exit date, own notes by issue date, and the rows are
	 * ordered by note number then issue date.
	 */
	@SuppressWarnings({ "unused", "rawtypes" })
	private List getNotasByFornecedorTipoEstoque6(Integer idFornecedor, Date dataInicial, Date dataFinal, Short filtrarProduto,
			Long produtoInicial, Long produtoFinal, Short filtrarCentroEstoque, Long centroEstoqueInicial,
			Long centroEstoqueFinal, Long idEmp, Long idTipoMovimento) {

		Session s = CoreBdUtil.getInstance().getSession();

		String query1 =
				" select  distinct              1 as origem, n.id_nota_terceiros  as id_nota           , " + 
				" 		        n.serie              as serie             , " + 
				" 		        n.numero_nota        as numero_nota       , " + 
				" 		        n.data_emissao       as data_emissao      , " + 
				" 		        n.data_entrada_saida as data_entrada_saida " + 
				" 	   from item_nota_terceiros       i " +
				" inner join natureza_operacao       nop on nop.id_natureza_operacao  = i.id_natureza_operacao " +
				" inner join produto                   p on p.id_produto              = i.id_produto " +
				" inner join nota_terceiros            n on n.id_nota_terceiros        = i.id_nota_terceiros " +
				" inner join situacao_documento        s on s.id_situacao_documento   = n.id_situacao_documento " +
				" inner join unidade_fat_forn          u on n.id_unidade_fat_forn     = u.id_unidade_fat_forn " +
				" inner join fornecedor                f on f.id_fornecedor           = u.id_fornecedor " +
				" inner join pessoa                  pes on pes.id_pessoa             = f.id_pessoa " +
				" inner join complemento               c on c.id_complemento          = pes.id_complemento " +
				" left join centro_estoque            e on e.id_centro_estoque       = i.id_centro_estoque " +
				" inner join estoque_terceiros        et on et.id_item_nota_terceiros  = i.id_item_nota_terceiros " +
				" inner join empresa                  ep on ep.id_emp                 = n.id_empresa " +
				" where     "+
				" (nop.tipo_estoque = 1 or nop.tipo_estoque = 5) " +
				" and (et.desativa_mov_terceiros = 0 or et.desativa_mov_terceiros is null) " +
				" and s.codigo               <> '02' "+
				" and s.codigo               <> '03' "+
				" and ep.id_emp             = :idEmp " + 
				" and (:filtrarProduto       <> 1 OR p.id_produto        between :produtoInicial AND :produtoFinal) " +
				" and pes.id_pessoa           = :idFornecedor " +
				" and n.data_entrada_saida                               between :dataInicial    AND :dataFinal " +
				" and (:filtrarCentroEstoque <> 1 OR e.id_centro_estoque between :centroEstoqueInicial  AND :centroEstoqueFinal) " +
				" and nop.id_tipo_movimento = :tipoMovimento ";			

		String query2 =
				" select   distinct               2 as origem, n.id_nota_propria    as id_nota           , " + 
				"                 n.serie              as serie             , " + 
				"                 n.numero_nota        as numero_nota       , " + 
				"                 n.data_emissao       as data_emissao      , " + 
				"                 n.data_entrada_saida as data_entrada_saida " + 
				"            from item_nota_propria         i  " + 
				"   inner join nota_propria              n on n.id_nota_propria        = i.id_nota_fiscal_propria " + 
				"  inner join natureza_operacao       nop on nop.id_natureza_operacao = n.id_natureza_operacao  " + 
				"   inner join produto                   p on p.id_produto             = i.id_produto  " + 
				"   inner join situacao_documento        s on s.id_situacao_documento  = n.id_situacao_documento  " + 
				"   inner join unidade_fat_cliente       u on n.id_unidade_fat_cliente = u.id_unidade_fat_cliente " + 
				"  inner join cliente                   c on c.id_cliente             = u.id_cliente " +
				" inner join pessoa                  pes on pes.id_pessoa            = c.id_pessoa  " +
				"   inner join complemento              co on co.id_complemento        = pes.id_complemento  " +
				"   left join centro_estoque            e on e.id_centro_estoque      = i.id_centro_estoque  " + 
				"   inner join estoque_terceiros        et on et.id_item_nota_propria  = i.id_item_nota_propria  " + 
				"   inner join empresa                  ep on ep.id_emp                 = n.id_empresa " +
				" where " + 
				"   (nop.tipo_estoque = 1 or nop.tipo_estoque = 5) " +
				"   and (et.desativa_mov_terceiros = 0 or et.desativa_mov_terceiros is null) " +
				"  and s.codigo               <> '02'  " + 
				"  and s.codigo               <> '03'  " + 
				"  and (:filtrarProduto       <> 1 OR p.id_produto        between :produtoInicial AND :produtoFinal) " + 
				"   and pes.id_pessoa           = :idFornecedor " +
				"  and ep.id_emp               = :idEmp " + 
				"  and n.data_emissao                                     between :dataInicial    AND :dataFinal  "+ 
				"   and (:filtrarCentroEstoque <> 1 OR e.id_centro_estoque between :centroEstoqueInicial  AND :centroEstoqueFinal)  "+ 
				"   and nop.id_tipo_movimento = :tipoMovimento ";
		
		String query3 = 
				" select   id_nota           , " +
				"  serie             , " +
				"  numero_nota       , " +
				"  data_emissao      , " +
				"  data_entrada_saida, " +
				"  origem " +
				"   from ( " +query1+" union " +query2+ " )  order by numero_nota, data_emissao ";

		// Eleven names are bound; tipo_estoque is not among them, because the SQL holds no such
		// parameter.
		Query q = s.createSQLQuery(query3);
		
		q.setLong("idEmp", idEmp);
		q.setLong("tipoMovimento", idTipoMovimento);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setInteger("idFornecedor", idFornecedor);
		q.setShort("filtrarProduto", filtrarProduto);
		q.setLong("produtoInicial", produtoInicial);
		q.setLong("produtoFinal", produtoFinal);
		q.setShort("filtrarCentroEstoque", filtrarCentroEstoque);
		q.setLong("centroEstoqueInicial", centroEstoqueInicial);
		q.setLong("centroEstoqueFinal", centroEstoqueFinal);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		return q.list();
	}
	
	
	/**
	 * Lists the items of one note for the code 6 report, under the same positive/negative id rule
	 * as getItensNotaTerceirosTipoEstoque. The stock type is fixed to 1 or 5, and only product
	 * range, company and movement narrow the rows.
	 */
	@SuppressWarnings({ "unused", "rawtypes" })
	private List getItensNotaTerceirosTipoEstoque6(Integer idNota, Short filtrarProduto, Long produtoInicial, Long produtoFinal, Long idEmp, Long idTipoMovimento) {

		Session s = CoreBdUtil.getInstance().getSession();
		
		String query1 =
				" select  distinct      e.id_estoque_terceiros                  as id_est_terc," +
				" 			            i.id_item_nota_terceiros                as id_item, " +
				" 			            p.id_produto                            as id_prod, " +
				" 			            p.nome                                  as nome_prod, " +
				" 			            i.quantidade_total                      as qtd_prod, " +
				" 			            (i.valor_unitario * i.quantidade_total) as valor_total, " +
				" 			            i.valor_unitario                        as valor_unitario, " +
				" 			            c.id_centro_estoque                     as id_centro_estoque " +
				" 		 from item_nota_terceiros      i " +
				" inner join natureza_operacao       nop on nop.id_natureza_operacao = i.id_natureza_operacao " +
				" inner join produto                   p on p.id_produto             = i.id_produto " +
				" inner join nota_terceiros            n on n.id_nota_terceiros      = i.id_nota_terceiros " +
				" inner join estoque_terceiros         e on e.id_item_nota_terceiros = i.id_item_nota_terceiros " +
				" left join centro_estoque            c on c.id_centro_estoque      = i.id_centro_estoque " +
				" inner join empresa                  ep on ep.id_emp                = n.id_empresa " +
				" where     "+
				"     (:filtrarProduto   <> 1 OR p.id_produto between :produtoInicial and :produtoFinal) " +
				" and (e.desativa_mov_terceiros = 0 or e.desativa_mov_terceiros is null) " +
				" and n.id_nota_terceiros = :idNota " + 
				" and ep.id_emp             = :idEmp " +
				" and (nop.tipo_estoque = 1 or nop.tipo_estoque = 5) " +
				"  and nop.id_tipo_movimento = :tipoMovimento ";

		// Matches only when called with a negated own-note id.
		String query2 =
						" select  distinct      e.id_estoque_terceiros                  as id_est_terc, " +
						" 			            i.id_item_nota_propria                  as id_item, " +
						" 			            p.id_produto                            as id_prod, " +
						" 			            p.nome                                  as nome_prod, " +
						" 			            i.quantidade_total                      as qtd_prod, " +
						" 			            (i.valor_unitario * i.quantidade_total) as valor_total, " +
						" 			            i.valor_unitario                        as valor_unitario, " +
						" 			            c.id_centro_estoque                     as id_centro_estoque " +
						" 		 from item_nota_propria        i " + 
						" inner join nota_propria              n on n.id_nota_propria        = i.id_nota_fiscal_propria " +
						" inner join natureza_operacao       nop on nop.id_natureza_operacao = n.id_natureza_operacao " +
						" inner join produto                   p on p.id_produto             = i.id_produto " +
						" inner join estoque_terceiros         e on e.id_item_nota_propria   = i.id_item_nota_propria   " +
						"  left join centro_estoque            c on c.id_centro_estoque      = i.id_centro_estoque " +
						" inner join empresa                  ep on ep.id_emp                = n.id_empresa " +
						" where      "+
						"      (:filtrarProduto   <> 1 OR p.id_produto between :produtoInicial and :produtoFinal) " +
						"  and (e.desativa_mov_terceiros = 0 or e.desativa_mov_terceiros is null) " +
						" and ep.id_emp             = :idEmp " +
						"  and n.id_nota_propria = -:idNota " +
						"  and (nop.tipo_estoque = 1 or nop.tipo_estoque = 5) " + 
						"  and nop.id_tipo_movimento = :tipoMovimento ";
		
		// Same columns and ordering as the general item query, so the report reads both trees
		// alike.
		String query3 = 
						" select    id_est_terc,     " + 
						"   id_item,         " + 
						"   id_prod,         " + 
						"   nome_prod,       " + 
						"   qtd_prod,        " + 
						"   valor_total,     " + 
						"   valor_unitario,  " + 
						"   id_centro_estoque " + 
						" from ( "+ query1 + " union " + query2 + " )  order by id_prod, nome_prod ";

		Query q = s.createSQLQuery(query3);
		
		q.setInteger("idNota", idNota);
		q.setLong("idEmp", idEmp);
		q.setLong("tipoMovimento", idTipoMovimento);
		q.setShort("filtrarProduto", filtrarProduto);
		q.setLong("produtoInicial", produtoInicial);
		q.setLong("produtoFinal", produtoFinal);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		return q.list();
	}
	
	
	/**
	 * Lists the type 6 movements whose stock row names the given entry as its parent, for the
	 * company, skipping status 02 and 03. Both branches run in one union ordered as a whole. The
	 * stock id is not selected and UNION removes duplicates. Two movements with identical
	 * quantity, values, dates, series and number therefore come back as one row.
	 */
	@SuppressWarnings({ "unused", "rawtypes" })
	private List getItensNotaTerceirosRetornoTipoEstoque6(Integer idEstTer, Long idEmp) {

		Session s = CoreBdUtil.getInstance().getSession();
		
		String query1 = 
						" select  distinct       i.quantidade_total                      as quantidade_retorno,    " +
						"                (i.valor_unitario * i.quantidade_total) as valor_total_retorno,    " +
						"               np.data_emissao                         as data_emissao_retorno,   " +
						"              np.data_entrada_saida                   as data_entrada_saida_retorno, " +
						"        i.valor_unitario                        as valor_unitario_retorno, " +
						"            np.serie                                as serie_nota_retorno,     " +
						"                np.numero_nota                          as numero_nota_retorno  " +
						"  FROM item_nota_propria         i   " + 
						"   INNER JOIN nota_propria             np ON np.id_nota_propria       = i.id_nota_fiscal_propria   " + 
						"   INNER JOIN natureza_operacao       nop ON nop.id_natureza_operacao = np.id_natureza_operacao      " + 
						"   INNER JOIN situacao_documento        s ON s.id_situacao_documento  = np.id_situacao_documento   " + 
						"   INNER JOIN estoque_terceiros         e on e.id_item_nota_propria   = i.id_item_nota_propria   " +
						"  inner join empresa                  ep on ep.id_emp                = np.id_empresa " +
						"   WHERE       (nop.tipo_estoque = 6)  " + 
						"  and (e.desativa_mov_terceiros = 0 or e.desativa_mov_terceiros is null) " +
						"  AND e.id_estoque_terc_mae = :idEstTer     " + 
						"  and ep.id_emp             = :idEmp  " + 
						"  AND s.codigo             <> '02'           " + 
						"  AND s.codigo             <> '03'          ";
						
		String query2 = " select  distinct       i.quantidade_total                      as quantidade_retorno,               " +
						"                (i.valor_unitario * i.quantidade_total) as valor_total_retorno,              " +
						"               nt.data_emissao                         as data_emissao_retorno,             " +
						"              nt.data_entrada_saida                   as data_entrada_saida_retorno,       " +
						"        i.valor_unitario                        as valor_unitario_retorno,           " +
						"            nt.serie                                as serie_nota_retorno,               " +
						"                nt.numero_nota                          as numero_nota_retorno               " +
						" FROM item_nota_terceiros       i   " + 
						"  INNER JOIN nota_terceiros           nt ON nt.id_nota_terceiros     = i.id_nota_terceiros        " + 
						"  INNER JOIN natureza_operacao       nop ON nop.id_natureza_operacao = i.id_natureza_operacao     " + 
						"  INNER JOIN situacao_documento        s ON s.id_situacao_documento  = nt.id_situacao_documento   " + 
						"  INNER JOIN estoque_terceiros         e on e.id_item_nota_terceiros = i.id_item_nota_terceiros   " +
						" inner join empresa                  ep on ep.id_emp                = nt.id_empresa " +
						"  WHERE       (nop.tipo_estoque = 6)  " + 
						" and (e.desativa_mov_terceiros = 0 or e.desativa_mov_terceiros is null) " +
						"  AND e.id_estoque_terc_mae = :idEstTer      " + 
						" and ep.id_emp             = :idEmp  " +
						"   AND s.codigo             <> '02'           " + 
						"   AND s.codigo             <> '03'          " ;		


		// Unlike the type 2 lookup, the whole union is sorted, so movements numbered 10 and 30 on
		// own notes and 20 on a third-party note come out as 10, 20, 30.
		String query3 = 
				" select         " + 
				                "   quantidade_retorno,          " + 
				                "   valor_total_retorno,         " + 
				                "   data_emissao_retorno,        " + 
				                "   data_entrada_saida_retorno,  " + 
				                "   valor_unitario_retorno,      " + 
				                "   serie_nota_retorno,          " + 
				                "   numero_nota_retorno          " + 
				"from ( " +query1+" union " +query2+ " ) order by numero_nota_retorno, data_emissao_retorno ";

		
		
		// Only two parameters are bound, since stock type 6 is written into both branches.
		Query q = s.createSQLQuery(query3);
		q.setInteger("idEstTer", idEstTer);
		q.setLong("idEmp", idEmp);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		return q.list();
	}
}
