package selverio.dao.impl;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.InfAdicionalProdImg;
import selverio.model.vo.OpcoesFaturamento;
import selverio.model.vo.Produto;
import selverio.service.CoreRequestContext;
import contatocore.util.ContatoFormatUtil;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Data access for Produto; every query runs on the session handed out by CoreBdUtil, so it joins
 * whatever transaction is open there.
 */
public class DAOProduto extends CoreBaseDAO {
    private static Logger logger = Logger.getLogger(DAOProduto.class);
    String periodo = null;

    public Class getVOClass() {
        return Produto.class;
    }

    /**
     * Returns the codes of the depara_item_est_fornecedor rows linking the product to the
     * supplier; the list is empty when no mapping exists.
     */
    public List getFatorConversaoItem(Long idProduto, Long idFornecedor) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createSQLQuery("select d.codigo from depara_item_est_fornecedor d "
                + "where d.id_fornecedor = :idFornecedor and d.id_produto = :idProduto ");
        q.setLong("idFornecedor", idFornecedor);
        q.setLong("idProduto", idProduto);
        return q.list();
    }

    /**
     * uniqueResult throws if two products share the same codigoAuxiliar, and returns null when
     * none matches.
     */
    public Produto pesquisarProduto(String codigoAuxiliar) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("FROM Produto p WHERE p.codigoAuxiliar = :codigoAuxiliar");
        q.setString("codigoAuxiliar", codigoAuxiliar);
        return (Produto) q.uniqueResult();
    }

    /**
     * Same contract as pesquisarProduto: null when absent, an exception when the reference is
     * duplicated.
     */
    public Produto pesquisarProdutoCodigoReferencia(String codigoReferencia) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("FROM Produto p WHERE p.codigoReferencia = :codigoReferencia");
        q.setString("codigoReferencia", codigoReferencia);
        return (Produto) q.uniqueResult();
    }

    /**
     * Metodo responsável por gerar o codigo auxiliar de acordo com os parametros informados.
     *
     * O código gerado é composto pelo prefixo, pela enumeração completada com zeros à esquerda
     * até a quantidade de casas informada e pelo sufixo. Por exemplo: prefixo(00), sufixo(zz) e
     * 5 casas geram 0000001zz quando ainda não existe código para o prefixo.
     *
     * O método pesquisa o maior número já existente para o prefixo, considerando apenas os
     * códigos cuja enumeração tenha a quantidade de casas informada, e retorna o próximo.
     *
     * @param prefixo
     *            --> Prefixo que servirá de "label" para separar os códigos de produtos de
     *            "grupos" diferentes.
     * @param sufixo
     *            --> Sufixo adicionado ao fim do código.
     * @param qtdeCasas
     *            --> Quantas casas terá a "enumeração" do produto.
     * @return código auxiliar gerado
     */
    public String gerarCodigoAuxiliarAutomatico(String prefixo, String sufixo, Integer qtdeCasas) {
        Session s = CoreBdUtil.getInstance().getSession();

        // Faz uma pesquisa pelos códigos que começam com o prefixo passado pelo usuario
        String hql = "select p.codigoAuxiliar from Produto p "
                + "where SUBSTRING(p.codigoAuxiliar, 1,";
        // The substring length is the trimmed prefix length, but the bound value keeps any spaces,
        // so a prefix with spaces never matches.
        hql += prefixo.trim().length() + ") = :prefixo";
        Query q = s.createQuery(hql);
        q.setString("prefixo", prefixo);
        List lista = q.list();

        if(lista != null && !lista.isEmpty()) {
            /**
             * nr guardará o maior número já existente dentro do banco para o código auxiliar
             * que se deseja.
             */
            Long nr = 0L;

            // Percore cada código pesquisado para verificar qual será o próximo código disponível
            for(Object o: lista) {
                String codigo = (String) o;

                /**
                 * Recupera a sequencia númerica do código auxiliar, removendo o prefixo e o
                 * sufixo. Ex: prefixo 00, sufixo rj, código atual 0000001rj -> 00001
                 */
                if(codigo.trim().length() < prefixo.trim().length() + sufixo.length()) {
                    continue;
                }
                String temp = codigo.substring(prefixo.trim().length(), codigo.trim().length() - sufixo.length());

                /**
                 * Caso o tamanho do código recuperado seja igual a quantidade de casas para
                 * enumeração informado pelo usuário, pode realizar a comparação de números
                 * (enumeração) abaixo, caso contrário, ignora.
                 */
                if(temp.trim().length() == qtdeCasas) {
                    // A non-numeric middle part is only logged, so a code like 00AB12zz never
                    // takes part in choosing the maximum.
                    try {
                        Long nrTemp = new Long(temp);
                        // Caso o número seja maior, passa a ser o maior número encontrado
                        if(nrTemp > nr){
                            nr = nrTemp;
                        }
                    } catch (NumberFormatException ex) {
                        logger.error(ex.getMessage());
                    }
                }
            }

            // With codes 0000003zz and 0000007zz for prefix 00 and 5 places, nr becomes 8 and the
            // result is 0000008zz; two concurrent calls can return the same code.
            nr++;
            StringBuffer sb = new StringBuffer();
            sb.append(prefixo);
            // Once nr needs more digits than qtdeCasas, the new code falls outside the length
            // filter and later calls stop seeing it.
            sb.append(ContatoFormatUtil.completaZerosEsquerda(nr.toString(), qtdeCasas));
            sb.append(sufixo);
            return sb.toString();
        } else {
            /**
             * Caso a pesquisa não retorne registros, o usuário ainda não possui nenhum código para
             * aquele "grupo", logo, uma nova enumeração deverá ser criada.
             */
            StringBuffer sb = new StringBuffer();
            sb.append(prefixo);
            sb.append(ContatoFormatUtil.completaZerosEsquerda("1", qtdeCasas));
            sb.append(sufixo);
            return sb.toString();
        }
    }

    
    /**
     * Every range attribute must be present, since setLong takes a primitive and a null Long
     * throws NullPointerException while unboxing.
     */
    public Collection findProdutosBalanco(CoreRequestContext r) {
    	/* Coleta dados dos parâmetros passados na requisição */
    	
    	Long produtoInicial = (Long) (r.getAttribute("produtoInicial"));
		Long produtoFinal = (Long) (r.getAttribute("produtoFinal"));
		Long locInicial = (Long) (r.getAttribute("localizacaoInicial"));
		Long locFinal = (Long) (r.getAttribute("localizacaoFinal"));
		Long especieInicial = (Long) (r.getAttribute("especieInicial"));
		Long especieFinal = (Long) (r.getAttribute("especieFinal"));
		Long subEspecieInicial = (Long) (r.getAttribute("subespecieInicial"));
		Long subEspecieFinal = (Long) (r.getAttribute("subespecieFinal"));
		
    	/* Montagem de query */
		Session s = null;
    	s = CoreBdUtil.getInstance().getSession();
    	// The implicit joins on localizacao, especie and subEspecie drop products that have any of
    	// them null.
    	String query = "select p.identificador as idProduto,  p.nome as nome,  p.unidadeMedida.sigla as sigla,  p.empresa.identificador as empresa," +
    	" p.localizacao.identificador as localizacao, p.especie.identificador as Especie, p.subEspecie.identificador as subEspecie" +
    	" from Produto p" +
    	" where p.identificador between :prodInicial and :prodFinal" +
    	" and p.localizacao.identificador between :locInicial and :locFinal" +
    	" and p.especie.identificador between :espInicial and :espFinal" +
    	" and p.subEspecie.identificador between :subEspInicial and :subEspFinal" +
    	" order by p.identificador";
    	
    	Query q = s.createQuery(query);
    	
    	/* Setando os parâmetros na consulta */
    	q.setLong("prodInicial", produtoInicial);
    	q.setLong("prodFinal", produtoFinal);
    	q.setLong("locInicial", locInicial);
    	q.setLong("locFinal", locFinal);
    	q.setLong("espInicial", especieInicial);
    	q.setLong("espFinal", especieFinal);
    	q.setLong("subEspInicial", subEspecieInicial);
    	q.setLong("subEspFinal", subEspecieFinal);

    	// Each row becomes a map keyed by the aliases above, for example idProduto and sigla.
    	q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();
	}
    
    
    
    public void deleteLogsProduto(Produto p){
        Session s = CoreBdUtil.getInstance().getSession();
        // Bulk HQL delete goes straight to the database and does not update LogProduto instances
        // already loaded in the session.
        s.createQuery("delete from LogProduto l where l.produto=:produto").setEntity("produto", p).executeUpdate();
    }
    
    /**
     * Only active products are returned; two or more active products with the same barcode raise
     * ExceptionService instead of picking one.
     */
    public Object findProdutoPorCodigoBarras(String codBarra) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct p from CodigoBarras c "
        		+ " inner join c.produto p where c.codigoBarras=:codigoBarra and p.ativo = :ativo");
        q.setString("codigoBarra", codBarra);
        q.setShort("ativo", (short) 1);
        List ret = q.list();
        if (ret != null && !ret.isEmpty()) {
        	if(ret.size() > 1){
        		// This helper always throws, so the null return below is reached only when nothing
        		// matched.
        		throwExceptionMultipleProductsWithOneBarCode(ret);
        	} else {
        		return ret.get(0);
        	}
        }
        return null;
    }
    
    /**
     * Builds a message listing the identifiers separated by " - ", for example "10 - 12 - ", then
     * throws.
     */
    private void throwExceptionMultipleProductsWithOneBarCode(List<Produto> list) throws ExceptionService {
    	StringBuilder message = new StringBuilder();
    	message.append("Erro ao pesquisar os produtos pelo codigo de barras, os produtos: ");
    	
    	for (Produto produto : list) {
			message.append(produto.getIdentificador());
			message.append(" - ");
		}
    	
    	message.append(" possuem o mesmo codigo de barras!");
		throw new ExceptionService(message.toString());
	}
    
    /**
     * With a null timestamp every active sale product is returned; otherwise only products updated
     * at or after it.
     */
    public Object findProdutosSincronizacaoDadosCupom(Timestamp ultimaSincronizacao) {
        String hql = "select distinct un.identificador as ID_PRODUTO, " +
        "un.nome as NOME, " +
        "un.pesoUnitario as PESO_UNITARIO, " +
        "un.aliquotaIcms as ALIQUOTA_ICMS, " +
        "un.aliquotaIss as ALIQUOTA_ISS, " +
        "un.aliquotaCofins as ALIQUOTA_COFINS, " +
        "un.aliquotaPis as ALIQUOTA_PIS, " +
        "un.qtdMin as QTD_MIN, " +
        "un.qtdMax as QTD_MAX, " +
        "un.unidadeMedida.identificador as ID_UNID_MEDIDA_CP, " +
        "un.codigoAuxiliar as COD_AUX, " +
        "un.nomeAuxiliar as NOME_AUXILIAR " +
        "from Produto un  " +
        "where un.entradaSaida = 1  " +
        "and un.ativo = :ativo ";
        if (ultimaSincronizacao != null) {
            hql += " and un.dataAtualizacao >= :ultimaSincronizacao";
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setShort("ativo", (short) 1);
        if (ultimaSincronizacao != null) {
            q.setTimestamp("ultimaSincronizacao", ultimaSincronizacao);
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();

        if (lista != null && !lista.isEmpty()) {
            // One extra query per product adds its CodigoBarras entities under CODIGO_BARRAS, so
            // cost grows with the number of rows.
            for (Object o : lista) {
                // The cast relies on AliasToEntityMapResultTransformer producing HashMap rows.
                HashMap h = (HashMap) o;
                Long idProduto = (Long) h.get("ID_PRODUTO");
                hql = "from CodigoBarras c where c.produto.identificador = :idProduto";
                q = CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("idProduto", idProduto);
                List result = q.list();
                h.put("CODIGO_BARRAS", result);
            }
        }
        return lista;
    }
    
    /**
     * A list instead of uniqueResult, so the caller can see duplicates of the code.
     */
    public List verificarCodigoAuxiliar(CoreRequestContext request){
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from Produto p where p.codigoAuxiliar = :codigoAuxiliar");
        q.setString("codigoAuxiliar", (String) request.getAttribute("codigoAuxiliar"));
        return q.list();
    }
    
    /**
     * Native SQL; inner joins drop products without grade, price, unit, tax, manufacturer or a
     * balance row, and the remaining fixed literal columns are constant for every row.
     */
    public List findProdutosParaExportacao() {
    	Session s = CoreBdUtil.getInstance().getSession();
    	Query q = s.createSQLQuery(
    			  "SELECT P.ID_PRODUTO             AS CODIGO_BARRAS, "
                + "       P.ID_ESPECIE           AS CODIGO_GRUPO, "
                + "       P.NOME_AUXILIAR        AS DESC_ABREVIADA, "
                + "       TPBP.VALOR_VENDA       AS UNITARIO, "
                + "       UM.SIGLA               AS UNIDADE, "
                + "       TIP.ID_TRIBUTACAO_ITEM AS ALIQUOTA_ECF, "
                + "       '0000000000'           AS PROMOCAO, "
                + "       P.ID_PRODUTO           AS COD_INTERNO, "
                + "       F.NOME                 AS FORNEC_FABRIC, "
                + "       ' '                     AS REFERENCIA, "
                + "       'N'                     AS CESTA_KIT, "
                + "       SEP.VALOR_PRECO_MEDIO  AS CUSTO, "
                + "       P.NOME                 AS DESCRICAO, "
                + "       '000000'               AS COD_CESTA, "
                + "       '00000000'             AS INICIO_PROMOCAO, "
                + "       '00000000'             AS VALIDADE_PROMOCAO, "
                + "       SEP.SALDO_QTD          AS ESTOQUE_ATUAL, "
                + "       'T'                    AS ARREDONDAMENTO, "
                + "       'T'                    AS PRODUCAO "
                + "FROM       PRODUTO                 P INNER JOIN PRODUTO_GRADE           PG   ON PG.ID_PRODUTO        = P.ID_PRODUTO "
                + "INNER JOIN GRADE_COR               GC   ON GC.ID_PRODUTO_GRADE  = PG.ID_PRODUTO_GRADE "
                + "INNER JOIN TABELA_PRECO_BASE_PROD  TPBP ON TPBP.ID_PRODUTO      = P.ID_PRODUTO "
                + "INNER JOIN UNIDADE_MEDIDA          UM   ON UM.ID_UNIDADE_MEDIDA = P.ID_UNIDADE_MEDIDA "
                + "INNER JOIN TRIBUTACAO_ITEM_PRODUTO TIP  ON TIP.ID_PRODUTO       = P.ID_PRODUTO "
                + "INNER JOIN FABRICANTE              F    ON F.ID_FABRICANTE      = P.ID_FABRICANTE "
                + "INNER JOIN SALDO_EST_PROPRIO       SEP  ON SEP.ID_GRADE_COR     = GC.ID_GRADE_COR "
                + "WHERE SEP.DATA = (SELECT MAX(SEP1.DATA) "
                + "                    FROM       SALDO_EST_PROPRIO SEP1 "
                + "                    INNER JOIN GRADE_COR         GC1 ON GC1.ID_GRADE_COR = SEP1.ID_GRADE_COR "
                + "                    WHERE SEP1.DATA <= CURRENT_DATE "
                + "                    AND   GC1.ID_GRADE_COR = GC.ID_GRADE_COR) "
    	);
    	q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
    	return q.list();
    }
    
    public InfAdicionalProdImg findFirstImageProduto(Long idProduto) {
    	Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select p from InfAdicionalProdImg p where p.infAdicionalProduto.produto.identificador = :produto");
        q.setLong("produto", idProduto);
        q.setMaxResults(1);
        return (InfAdicionalProdImg) q.uniqueResult();
    }
    
    /**
     * Description matches come first, then code matches; a product matching both appears twice.
     */
    public Object getProdutosByTexto(String texto, OpcoesFaturamento opcoesFaturamento )throws ExceptionService{
        	List ret = new LinkedList();
            ret.addAll(findProdutoDescricao(texto));
            ret.addAll(findProdutoIdCodigoBarras(texto, opcoesFaturamento));
            return ret;
    }

    /**
     * Pesquisa os produtos de saída ativos cujo nome contenha o texto informado
     */
    private List findProdutoDescricao(String text) throws ExceptionService {
    	/* Retorna lista vazia caso o texto seja longo ou curto demais para a pesquisa */
    	if (text.length() > 115){
         	return new LinkedList();	
         }        
         
        // Texts under 3 characters return nothing, to avoid matching most of the catalogue.
        if ((text.length()) < 3)       
			return new LinkedList();
        
        
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select p.identificador, p.nome, u.sigla  from Produto p "
                                                                + " inner join p.unidadeMedida u where upper(p.nome) like :nome "
                                                                + " and p.entradaSaida = :saida and p.ativo = :ativo");
        q.setString("nome", "%" + text.toUpperCase() + "%");
        q.setShort("ativo", (short) 1);
        // Tipos de produtos (0 = Entrada/ 1 = Saída)
        q.setShort("saida", (short) 1);

      
        List l = q.list();
        l = setFlag(l, (short) 0);
        return l;

    }

    /**
     * Pesquisa os produtos de saída ativos pelo codigo auxiliar, codigo de barras ou identificador
     */
    private List findProdutoIdCodigoBarras(String text, OpcoesFaturamento opcoesFaturamento) {

        // Texts over 13 characters after trimming cannot be a barcode or an id, so the search is
        // skipped.
        if (text.trim().length() > 13) {
            return new LinkedList();
        } else {
            // Stays 0 for non-numeric text, which disables the identifier condition below.
            Long idPRod = 0L;
            try {
                idPRod = new Long(text);
            } catch (Throwable e) {
            }

            String query = "select p.identificador, p.nome, u.sigla from "
                    + " Produto p inner join p.unidadeMedida u left join p.codigoBarras c where "
                    + "(upper(p.codigoAuxiliar) like :nome  or c.codigoBarras = :codigo ";

            // Only numbers under 10 characters are tried as identifiers; longer digit strings are
            // treated as barcodes only.
            if (idPRod > 0L && text.trim().length() < 10) {
                query += " or p.identificador=:identificador ";
            }
            query += ") and p.ativo = :ativo and p.entradaSaida = :saida";

            Query q = CoreBdUtil.getInstance().getSession().createQuery(query);
            q.setString("nome", "%" + text.toUpperCase() + "%");
            q.setString("codigo", text);
            q.setShort("ativo", (short) 1);
            // Tipos de produtos (0 = Entrada/ 1 = Saída)
            q.setShort("saida", (short) 1);

            // Must use the same test as when building the query, otherwise the parameter would be
            // missing or unknown.
            if (idPRod > 0L && text.trim().length() < 10) {
                q.setParameter("identificador", idPRod);
            }

            List l = q.list();
            l = setFlag(l, (short) 0);
            return l;
        }

    }


    /**
     * Copia as tres primeiras colunas de cada linha e grava o flag informado na quarta
     */
    private List setFlag(List l, short flag) {
        List toRet = new LinkedList();
        for (Object o : l) {
            Object[] ar = (Object[]) o;
            Object[] ar1 = new Object[6];
            ar1[0] = ar[0];
            ar1[1] = ar[1];
            ar1[2] = ar[2];
            ar1[3] = flag;

            toRet.add(ar1);
        }
        return toRet;
    }

}
